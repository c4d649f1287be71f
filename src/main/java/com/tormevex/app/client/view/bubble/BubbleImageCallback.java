package com.tormevex.app.client.view.bubble;

import android.graphics.drawable.Drawable;

/**
 * Applies a loaded drawable as the bubble background when it belongs to the view's current url.
 */
class BubbleImageCallback implements BubbleView.ImageLoadCallback {

    final BubbleView bubbleView;
    final String url;

    BubbleImageCallback(BubbleView bubbleView, String url) {
        this.bubbleView = bubbleView;
        this.url = url;
    }

    @Override
    public void onImageLoaded(String requestUrl, final Drawable drawable) {

        // A null drawable, from a failed download or decode, leaves the current background in
        // place.
        if (drawable != null && bubbleView.url.equalsIgnoreCase(requestUrl)) {
            bubbleView.setBackground(drawable);
        }
    }
}
