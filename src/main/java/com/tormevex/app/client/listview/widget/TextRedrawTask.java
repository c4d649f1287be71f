package com.tormevex.app.client.listview.widget;

import android.widget.TextView;

/**
 * Redraws the text view whose span has loaded its image.
 */
class TextRedrawTask implements Runnable {
    final TextView view;

    TextRedrawTask(TextView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.invalidate();
    }
}
