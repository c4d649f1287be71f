/*
 * Heart animation strategy that floats each heart view up a cubic Bézier path. animate adds the
 * child to the container, gets a path from the base-class createPath (which alternates left and
 * right swings), and runs a PathTransformAnimation. That animation moves, rotates, scales and
 * fades the child. ViewRemovingListener counts running hearts in activeCount, which feeds the next
 * createPath call, and removes each child on the main thread when its animation ends.
 */
package com.tormevex.app.client.like;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import java.util.HashMap;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

public class BezierHeartAnimator extends HeartAnimationStrategy {

    private static final int maxHearts = 10 ;
    /**
     * The count of running heart animations, incremented in onAnimationStart and decremented in
     * onAnimationEnd by ViewRemovingListener. It is atomic because those callbacks update it while
     * animate reads it.
     */
    final AtomicInteger activeCount = new AtomicInteger(0);
    private int heartIndex = 0 ;
    private HashMap<Integer,Path> pathsByIndex = null ;

    Handler handler;

    public BezierHeartAnimator(HeartAnimationStrategy.HeartConfig config) {
        super(config);
        this.handler = new Handler(Looper.getMainLooper());
        this.pathsByIndex = new HashMap<>();
        this.random2 = new Random() ;
    }

    @Override
    public void animate(View child, ViewGroup vg) {
        vg.addView(child, new ViewGroup.LayoutParams(config.width, config.height));
        // Increases by one for each heart added, and each value becomes the key under which that
        // heart's path is stored in pathsByIndex.
        heartIndex += 1 ;
        int index = heartIndex ;
        // The vary argument of 2 multiplies config.animLength inside createPath.
        Path path = createPath(activeCount, vg, 2);
        pathsByIndex.put(index, path);
        Animation animation = new PathTransformAnimation(path, nextOffset(), vg, child);
        animation.setDuration(config.duration);
        animation.setInterpolator(new LinearInterpolator());
        // The listener gives the child back to the container's removal logic once its animation
        // ends, so finished hearts do not pile up as children.
        animation.setAnimationListener(new ViewRemovingListener(this, vg, child));
        child.startAnimation(animation);
    }

    // linearly maps input from [inMin, inMax] to [outMin, outMax]
    private static float interpolate(double input, double inMin, double inMax,
                                     double outMin, final double outMax) {
        // Worked example: interpolate(0.05, 0, 0.06666667, 0.2, 1.1) gives 0.05 / 0.0667 × 0.9 +
        // 0.2 ≈ 0.875.
        return (float) ((input - inMin) / (inMax - inMin) * (outMax - outMin) + outMin);
    }

    /**
     * Responsible for animating heart rotation, translation and alpha
     */
    static class PathTransformAnimation extends Animation {

        private PathMeasure pathMeasure;
        private float pathLength;
        private View target;
        private float rotation;

        public PathTransformAnimation(Path path, float rotation, View container, View target) {
            pathMeasure = new PathMeasure(path, false);
            pathLength = pathMeasure.getLength();
            this.target = target;
            this.rotation = rotation;
            // Renders the container through a hardware layer while the hearts animate inside it.
            container.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            Matrix matrix = t.getMatrix();
            // POSITION_MATRIX_FLAG writes only the translation for the point at this fraction of
            // the path length, so the child moves along the curve without being turned to the
            // tangent.
            pathMeasure.getMatrix(pathLength * interpolatedTime, matrix, PathMeasure.POSITION_MATRIX_FLAG);
            target.setRotation(rotation * interpolatedTime);
            // Scales time to a 3000-unit timeline. The heart pops from 0.2 to 1.1 over the first
            // 200 units (interpolatedTime < 0.0667), settles back to 1.0 by 300 units, and then
            // stays at 1. For example, at interpolatedTime 0.0333 the value is 100 units, giving a
            // scale of 0.65.
            final float reducedTime = 3000f * interpolatedTime;
            float scale = 1f;
            if (reducedTime < 200)
                scale = interpolate(interpolatedTime, 0, 0.06666667f, 0.2f, 1.1f);
            else if (reducedTime < 300)
                scale = interpolate(interpolatedTime, 0.06666667f, 0.1f, 1.1f, 1.0);
            target.setScaleX(scale);
            target.setScaleY(scale);

            // Opacity falls linearly from 1 to 0 over the whole duration, so the heart has faded
            // out when it is removed.
            t.setAlpha(1 - interpolatedTime);
        }
    }

    private final Random random2 ;

}
