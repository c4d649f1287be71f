/*
 * Base for heart animation strategies. It holds the layout configuration read from styled
 * attributes, a random source for per-heart variation, and the shared Bézier path builder.
 * Subclasses implement animate and call createPath and nextOffset for each heart. createPath
 * switches swingToRight on every call, so successive hearts curve to alternate sides.
 */
package com.tormevex.app.client.like;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Path;
import android.view.View;
import android.view.ViewGroup;

import com.tormevex.app.client.resources.AppResources;

import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class HeartAnimationStrategy {

    public static class HeartConfig {
        public int startX;
        public int startY;
        public int xRand;
        public int animLength;
        public int animLengthRand;
        public int bezierFactor;
        public int spread;
        public int width;
        public int height;
        public int duration;
        public int reserved1;
        public int reserved2;

        /**
         * Every dimension or integer is read from the HeartLayout attributes. When an attribute is
         * absent, startX and startY fall back to the passed values and the others fall back to app
         * resources. spread, width and height come straight from the arguments.
         */
        public static HeartConfig fromTypedArray(TypedArray typedArray,
                                                 float startX,
                                                 float startY,
                                                 int spread,
                                                 int width , int height) {
            HeartConfig config = new HeartConfig();
            Resources resources = typedArray.getResources();
            config.startX = (int)typedArray.getDimension(AppResources.HeartLayoutStyleable.HeartLayout_initX, startX);
            config.startY = (int)typedArray.getDimension(AppResources.HeartLayoutStyleable.HeartLayout_initY, startY);
            config.xRand = (int)typedArray.getDimension(AppResources.HeartLayoutStyleable.HeartLayout_xRand,
                    resources.getDimensionPixelOffset(AppResources.DimenRes.heart_anim_bezier_x_rand));
            config.animLength = (int)typedArray.getDimension(AppResources.HeartLayoutStyleable.HeartLayout_animLength,
                    resources.getDimensionPixelOffset(AppResources.DimenRes.heart_anim_length));
            config.animLengthRand = (int)typedArray.getDimension(AppResources.HeartLayoutStyleable.HeartLayout_animLengthRand,
                    resources.getDimensionPixelOffset(AppResources.DimenRes.heart_anim_length_rand));
            config.bezierFactor = typedArray.getInteger(AppResources.HeartLayoutStyleable.HeartLayout_bezierFactor,
                    resources.getInteger(AppResources.IntegerRes.heart_anim_bezier_factor));
            config.spread = spread;
            config.width = width;
            config.height = height;
            config.duration = typedArray.getInteger(AppResources.HeartLayoutStyleable.HeartLayout_anim_duration,
                    resources.getInteger(AppResources.IntegerRes.anim_duration));
            return config;
        }
    }


    protected final HeartConfig config;

    private final Random random;

    public HeartAnimationStrategy(HeartConfig config) {
        this.config = config;
        this.random = new Random();
    }

    public float nextOffset() {
        // Returns a uniform rotation in degrees in [-14.3, 14.3), which animate uses as the final
        // rotation of a heart.
        return random.nextFloat() * 28.6f - 14.3f;
    }

    /**
     * HeartLayout calls this before each heart, so the start X last set is used for the next path.
     */
    public void setStartX(int startX) {
        config.startX = startX;
    }


    abstract public void animate(View child, ViewGroup vg);

    private boolean swingToRight = true;

    /**
     * Precondition: config.xRand and config.animLengthRand must be positive and
     * config.bezierFactor must be nonzero, because nextInt throws on a bound of 0 or less and the
     * division throws on zero.
     */
    public Path createPath(final AtomicInteger counter, View view, int vary) {
        Random random = this.random;

        int xRand1 = random.nextInt(config.xRand);

        int xRand2 = random.nextInt(config.xRand);

        // The start point sits startY pixels above the bottom of the container. For example,
        // height 800 and startY 100 give baseY 700.
        int baseY = view.getHeight() - config.startY;
        int length = counter.intValue() * 15
                + config.animLength * vary
                + random.nextInt(config.animLengthRand);

        int factoredLength = length / config.bezierFactor;
        int spread = config.spread;
        int halfLength = length / 2;
        // (int)(50 * 0.5f) is 25, so controlY falls between baseY − 150 and baseY − 126.
        int controlY = baseY - 150 + random.nextInt((int) (50 * 0.5f));
        // endY falls between baseY − 370 and baseY − 321, so with baseY 700 a heart ends between y
        // = 330 and y = 379.
        int endY = baseY - 320 - 50 + random.nextInt(50);


        Path localPath = new Path();
        localPath.moveTo(config.startX, baseY);
        // The first control point goes straight up 50 px. The second control point and the end
        // point swing 30 and 40 px to one side, and the side flips on each call.
        if (swingToRight) {
            localPath.cubicTo(config.startX, baseY - 50, config.startX + 30, controlY, config.startX + 40, endY);
            swingToRight = false;
        } else {
            localPath.cubicTo(config.startX, baseY - 50, config.startX - 30, controlY, config.startX - 40, endY);
            swingToRight = true;
        }
        return localPath;
    }


}
