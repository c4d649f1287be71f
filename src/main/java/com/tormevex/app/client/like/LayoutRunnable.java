/*
 * Runnable that HeartLayout posts from requestLayout. It measures the layout at exactly its
 * current width and height, then lays it out at its current left, top, right and bottom.
 */
package com.tormevex.app.client.like;

import android.view.View;

class LayoutRunnable implements Runnable {

    /* package */ final HeartLayout heartLayout ;

    LayoutRunnable(HeartLayout heartLayout) {
        this.heartLayout = heartLayout ;
    }

    @Override
    public void run() {
        heartLayout.measure(View.MeasureSpec.makeMeasureSpec(
            heartLayout.getWidth(),
            View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(
                        heartLayout.getHeight(),
                        View.MeasureSpec.EXACTLY));
        // Reusing the view's own bounds positions the children again without moving or resizing
        // the layout itself.
        heartLayout.layout(
                heartLayout.getLeft(),
                heartLayout.getTop(),
                heartLayout.getRight(),
                heartLayout.getBottom());
    }
}
