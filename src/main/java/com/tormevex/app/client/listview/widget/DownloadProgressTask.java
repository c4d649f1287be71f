package com.tormevex.app.client.listview.widget;

/**
 * Tells the listener, on the main thread, how far a download has come.
 */
class DownloadProgressTask implements Runnable {
    final FileDownloader.DownloadListener listener;
    final float progress;

    DownloadProgressTask(FileDownloader.DownloadListener listener, float progress) {
        this.listener = listener;
        this.progress = progress;
    }

    @Override
    public void run() {
        listener.onProgress(progress);
    }
}
