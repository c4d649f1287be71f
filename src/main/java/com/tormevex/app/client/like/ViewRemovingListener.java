/*
 * Animation listener for a single heart. It keeps BezierHeartAnimator's activeCount in step with
 * running animations and removes the heart view from its parent once its animation ends.
 */
package com.tormevex.app.client.like;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

class ViewRemovingListener implements Animation.AnimationListener {

    final BezierHeartAnimator heartAnimator ;
    final ViewGroup parent ;
    final View target ;

    ViewRemovingListener(BezierHeartAnimator bezierHeartAnimator, ViewGroup parent, View target) {
        heartAnimator = bezierHeartAnimator ;
        this.parent = parent ;
        this.target = target ;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The removal is deferred to a later main-thread message instead of happening inside the
        // animation callback itself.
        heartAnimator.handler.post(new RemoveViewRunnable(this));
        heartAnimator.activeCount.decrementAndGet();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Counting starts when the animation actually begins, not when animate is called.
        heartAnimator.activeCount.incrementAndGet();
    }
}
