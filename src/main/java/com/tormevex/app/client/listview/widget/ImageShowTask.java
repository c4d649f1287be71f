package com.tormevex.app.client.listview.widget;

import android.widget.ImageView;

/**
 * Shows the span's loaded image in the image view.
 */
class ImageShowTask implements Runnable {
    final ImageView view;
    final RemoteImageSpan span;

    ImageShowTask(ImageView view, RemoteImageSpan span) {
        this.view = view;
        this.span = span;
    }

    @Override
    public void run() {
        view.setImageDrawable(span.getDrawable());
    }
}
