/*
 * Callback that puts a loaded drawable on the host card's bubble layout as its background.
 */
package com.tormevex.app.client.listview.widget;

import android.graphics.drawable.Drawable;

class BubbleBackgroundLoader implements BubbleBaseView.DrawableCallback {
    final UserCardView host;
    final String bubbleId;

    BubbleBackgroundLoader(UserCardView host, String bubbleId) {
        this.host = host;
        this.bubbleId = bubbleId;
    }

    @Override
    public void onDrawableLoaded(String url, Drawable drawable) {
        // Null drawables and URLs not matching bubbleId, ignoring case, are dropped.
        if (drawable != null && this.bubbleId.equalsIgnoreCase(url)) {
            this.host.bubbleLayout.setBackground(drawable);
        }

    }
}
