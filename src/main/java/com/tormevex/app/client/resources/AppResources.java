/*
 * Mirrors the heart animation's resource ids from the app's R into nested classes grouped by
 * resource kind. Code that draws hearts reads ids from here, not from R directly.
 */
package com.tormevex.app.client.resources;

import com.tormevex.app.client.R;

/**
 * The resource ids the heart animations use, by kind, over the app's R.
 */
public final class AppResources {
    /**
     * Drawable ids for the icons the float-up views draw. TCUpvoteManager uses icon_like_png, and
     * TCKissManager uses iloveuic.
     */
    public static final class DrawableRes {
        public static final int dianzan1 = R.drawable.dianzan1;
        public static final int hahadaxiaoic = R.drawable.hahadaxiaoic;
        public static final int shishiic = R.drawable.shishiic;
        public static final int iloveuic = R.drawable.iloveuic;
        public static final int icon_like_png = R.drawable.icon_like_png;
    }

    /**
     * The layout that hosts the floating icons.
     */
    public static final class LayoutRes {
        public static final int layout_periscope = R.layout.layout_periscope;
    }

    /**
     * Dimension ids for the sideways randomness of the path and the length of the rise, with its
     * random part.
     */
    public static final class DimenRes {
        public static final int heart_anim_bezier_x_rand = R.dimen.heart_anim_bezier_x_rand;
        public static final int heart_anim_length = R.dimen.heart_anim_length;
        public static final int heart_anim_length_rand = R.dimen.heart_anim_length_rand;
    }

    public static final class IntegerRes {
        public static final int heart_anim_bezier_factor = R.integer.heart_anim_bezier_factor;
        public static final int anim_duration = R.integer.anim_duration;
    }

    /**
     * HeartLayout is the attribute id array for obtainStyledAttributes. Each HeartLayout_ int is
     * an index into the TypedArray it returns, per Android's styleable convention.
     */
    public static final class HeartLayoutStyleable {
        public static final int[] HeartLayout = R.styleable.HeartLayout;
        public static final int HeartLayout_initX = R.styleable.HeartLayout_initX;
        public static final int HeartLayout_initY = R.styleable.HeartLayout_initY;
        public static final int HeartLayout_xRand = R.styleable.HeartLayout_xRand;
        public static final int HeartLayout_animLength = R.styleable.HeartLayout_animLength;
        public static final int HeartLayout_animLengthRand = R.styleable.HeartLayout_animLengthRand;
        public static final int HeartLayout_bezierFactor = R.styleable.HeartLayout_bezierFactor;
        public static final int HeartLayout_anim_duration = R.styleable.HeartLayout_anim_duration;
    }
}
