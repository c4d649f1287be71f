package com.tormevex.app.client.listview.widget;

/**
 * Tells the listener, on the main thread, how a download ended.
 */
class DownloadCompleteTask implements Runnable {
    final FileDownloader.DownloadListener listener;
    final boolean success;

    DownloadCompleteTask(FileDownloader.DownloadListener listener, boolean success) {
        this.listener = listener;
        this.success = success;
    }

    @Override
    public void run() {
        listener.onComplete(success);
    }
}
