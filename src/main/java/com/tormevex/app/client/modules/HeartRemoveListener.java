/*
 * Animation listener that, when the animation ends, removes the heart view from its container and
 * clears the path builder, leaving the builder with no segments.
 */
package com.tormevex.app.client.modules;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class HeartRemoveListener extends AnimatorListenerAdapter {
    final HeartView container;
    final UpvoteAnimView heartView;
    final HeartPathBuilder path;

    HeartRemoveListener(HeartView container, UpvoteAnimView heartView, HeartPathBuilder path) {
        this.container = container;
        this.heartView = heartView;
        this.path = path;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        container.removeView(heartView);
        path.clear();
    }
}
