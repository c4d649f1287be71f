/*
 * Completes a cache miss. When the download reports back, it decodes the saved file through the
 * owning view and passes the result to the original load callback. It holds the same path and
 * padding the cache lookup used, so the decode matches what a cache hit would have produced.
 */
package com.tormevex.app.client.view.bubble;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.tormevex.app.client.listview.widget.FileDownloader;

class NetworkLoadCallback implements FileDownloader.DownloadListener {

    final BubbleView.ImageLoadCallback callback;
    final String url;
    final Context context;
    final String localPath;
    final Rect rect;
    final BubbleView view;

    NetworkLoadCallback(BubbleView view,
                        BubbleView.ImageLoadCallback callback,
                        String url, Context context, String localPath, Rect rect) {
        this.view = view;
        this.callback = callback;
        this.url = url;
        this.context = context;
        this.localPath = localPath;
        this.rect = rect;
    }

    @Override
    public void onComplete(boolean success) {
        Drawable drawable = null;
        if (success) {
            drawable = view.decodeDrawable(context, localPath, rect);
        }
        callback.onImageLoaded(url, drawable);
    }

    @Override
    public void onProgress(float progress) {

    }
}
