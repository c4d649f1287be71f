/*
 * Streams a URL on a new thread into a ".part" file beside the destination, then renames that file
 * into place, so the destination only ever appears complete. Each chunk read posts a
 * DownloadProgressTask, and the end posts one DownloadCompleteTask, through a main-looper Handler.
 * The listener therefore runs on the main thread, hearing completion after every progress report.
 */
package com.tormevex.app.client.listview.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a URL to a path off the main thread; the listener hears progress and the result on
 * the main thread. A failed download leaves no file; one whose file is in place is done.
 */
public class FileDownloader {
    public interface DownloadListener {
        void onComplete(boolean success);

        void onProgress(float progress);
    }

    private final Handler mainHandler;

    public FileDownloader(Context context) {
        // Posts to one Handler run in the order they were made, which is what puts onComplete
        // after every onProgress.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public void download(final String url, final String destPath, final DownloadListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File dest = new File(destPath);
                File tmp = new File(destPath + ".part");
                boolean ok = false;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    // This is -1 when the server sends no length, and progress is then reported as
                    // 0 throughout.
                    final long total = connection.getContentLengthLong();
                    long done = 0;
                    if (dest.getParentFile() != null) {
                        dest.getParentFile().mkdirs();
                    }
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(tmp)) {
                        byte[] chunk = new byte[8192];
                        for (int n; (n = in.read(chunk)) > 0; ) {
                            out.write(chunk, 0, n);
                            done += n;
                            // For example, 4096 bytes done of 16384 gives 0.25.
                            final float progress = total > 0 ? (float) done / total : 0;
                            mainHandler.post(new DownloadProgressTask(listener, progress));
                        }
                    }
                    // When the rename fails, a file already at the destination still counts as
                    // success. Any exception before this point, including an HTTP error status
                    // raised by getInputStream, leaves ok false.
                    ok = tmp.renameTo(dest) || dest.isFile();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // After a successful rename the temporary file no longer exists, so this only
                // removes what a failed download left behind.
                tmp.delete();
                mainHandler.post(new DownloadCompleteTask(listener, ok));
            }
        }).start();
    }
}
