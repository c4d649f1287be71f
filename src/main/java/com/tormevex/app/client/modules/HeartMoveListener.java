package com.tormevex.app.client.modules;

import android.animation.ValueAnimator;

/**
 * Moves the heart view to each point of its path as the animation runs.
 */
class HeartMoveListener implements ValueAnimator.AnimatorUpdateListener {
    final UpvoteAnimView heartView;

    HeartMoveListener(UpvoteAnimView heartView) {
        this.heartView = heartView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        heartView.setUpvoteAnim((BezierPoint) animation.getAnimatedValue());
    }
}
