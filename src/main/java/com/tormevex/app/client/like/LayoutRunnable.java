package com.tormevex.app.client.like;

import android.view.View;
import android.widget.RelativeLayout;

class LayoutRunnable implements Runnable {

    /* package */ final HeartLayout heartLayout ;

    LayoutRunnable(HeartLayout heartLayout) {
        this.heartLayout = heartLayout ;
    }

    /**
     * Re-measures with exact specs at the current size and lays out again at the current bounds.
     * This way children added outside React Native's layout pass still get sized and placed.
     */
    @Override
    public void run() {
        RelativeLayout layout = heartLayout;
        layout.measure(View.MeasureSpec.makeMeasureSpec(
            layout.getWidth(),
            View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(
                        heartLayout.getHeight(),
                        View.MeasureSpec.EXACTLY));
        heartLayout.layout(
                heartLayout.getLeft(),
                heartLayout.getTop(),
                heartLayout.getRight(),
                heartLayout.getBottom());
    }
}
