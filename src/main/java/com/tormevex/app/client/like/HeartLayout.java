/*
 * RelativeLayout that shows floating heart icons. The constructor inflates its layout, measures a
 * like-icon bitmap to derive start metrics, decodes four icon bitmaps, and builds a
 * BezierHeartAnimator from styled attributes. That order matters, because readAttributes uses the
 * metrics computed by inflateLayout. addHeart wraps one icon in a DrawableImageView, centres the
 * start point horizontally, and passes it to the animator. requestLayout posts a manual
 * measure-and-layout pass, and detaching from the window removes every heart.
 */
package com.tormevex.app.client.like;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.uimanager.ThemedReactContext;
import com.tormevex.app.client.resources.AppResources;

import java.util.Random;

public class HeartLayout
        extends RelativeLayout
    implements LifecycleEventListener {

    private static int[] drawableIds = {
            AppResources.DrawableRes.dianzan1,
            AppResources.DrawableRes.hahadaxiaoic,
            AppResources.DrawableRes.shishiic,
            AppResources.DrawableRes.iloveuic
    };

    /**
     * Static, so it is shared by all instances and replaced by each new instance's constructor.
     */
    private static Drawable[] drawables;
    private int defStyle = 0;  // 传给 obtainStyledAttributes 的默认样式属性
    private int bitmapTop;
    private int startCenterX;
    private int maxOffset;
    private int bitmapHeight;
    private int bitmapWidth;
    private BitmapDrawable[] bitmapDrawables;
    private Bitmap[] bitmaps;
    private Random random = new Random();
    private HeartAnimationStrategy animator;
    /**
     * Created once per layout so that requestLayout can post the same runnable each time.
     */
    private final Runnable layoutRunnable = new LayoutRunnable(this);

    @Override
    public void clearAnimation() {
        // Each child's animation is stopped before removeAllViews, so no heart remains attached or
        // animating after this call.
        int childCount = getChildCount();
        for (int i = 0; i < childCount; ++i) {
            View child = getChildAt(i);
            child.clearAnimation();
        }
        removeAllViews();
    }

    private void inflateLayout(Context context) {
        LayoutInflater.from(context).inflate(AppResources.LayoutRes.layout_periscope, this);
        // The icon is decoded only to read its size, then recycled at the end of this method.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), AppResources.DrawableRes.icon_like_png);
        bitmapWidth = bitmap.getWidth();
        bitmapHeight = bitmap.getHeight();
        int paddingLeft = dpToPx(getContext(), 20f);
        // Example: with a scaledDensity of 3.0, the 20 dp padding is 60 px, so a 90 px wide icon
        // gives startCenterX = 60 + 45 = 105.
        startCenterX = paddingLeft + bitmapWidth / 2;
        bitmapTop = bitmapHeight;
        bitmap.recycle();
    }

    private void loadDrawables() {
        drawables = new Drawable[drawableIds.length];
        for (int i = 0; i < drawables.length; i++) {
            drawables[i] = getResources().getDrawable(drawableIds[i]);
        }
        loadBitmaps();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        clearAnimation();
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
        // After the normal request, layoutRunnable runs later on this view's message queue and
        // measures and lays out the view again at its current bounds.
        post(layoutRunnable);
    }

    /**
     * 初始化view
     *
     * @param context 上下文
     * @param attrs   属性
     */
    public HeartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // inflateLayout has to run before readAttributes, because it sets the bitmapTop,
        // startCenterX and bitmap sizes that the config is built from.
        inflateLayout(context);
        loadDrawables();
        readAttributes(attrs, defStyle);
    }

    public HeartLayout(Context context) {
        this(context, null);

        // Only this constructor registers for host lifecycle callbacks, and only when it is given
        // a ThemedReactContext.
        if (context instanceof ThemedReactContext) {
            ((ThemedReactContext) context).addLifecycleEventListener(this);
        }
    }

    private static int dpToPx(Context context, float dp) {
        // Uses scaledDensity, so the result also follows the user's font scale, and adds 0.5 to
        // round to the nearest pixel.
        float density = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (dp * density + 0.5f);
    }

    private void readAttributes(AttributeSet attrs, int defStyle) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, AppResources.HeartLayoutStyleable.HeartLayout, defStyle, 0);

        int maxOffset = 30;
        this.maxOffset = maxOffset;

        // move bitmapTop 10 toward zero when it lies within [-maxOffset, maxOffset], otherwise use maxOffset.
        if (bitmapTop <= maxOffset && bitmapTop >= 0) {
            bitmapTop -= 10;
        } else if (bitmapTop >= -maxOffset && bitmapTop <= 0) {
            bitmapTop += 10;
        } else {
            bitmapTop = maxOffset;
        }

        // The arguments are positional. 30 becomes the fallback start X, startCenterX the fallback
        // start Y, bitmapTop the spread, and bitmapHeight and bitmapWidth the heart view's width
        // and height.
        this.animator = new BezierHeartAnimator(
                HeartAnimationStrategy.HeartConfig.fromTypedArray(typedArray, maxOffset, startCenterX, bitmapTop, bitmapHeight, bitmapWidth));
        typedArray.recycle();
    }

    public void loadBitmaps() {
        bitmaps = new Bitmap[drawableIds.length];
        bitmapDrawables = new BitmapDrawable[drawableIds.length];
        for (int i = 0; i < drawableIds.length; i++) {
            bitmaps[i] = BitmapFactory.decodeResource(getResources(), drawableIds[i]);
            bitmapDrawables[i] = new BitmapDrawable(getResources(), bitmaps[i]);
        }
    }

    public void addHeart(int type) {
        final DrawableImageView child = new DrawableImageView(getContext());
        // type indexes the four decoded icons, so only 0 to 3 are valid; any other value throws
        // ArrayIndexOutOfBoundsException.
        child.setDrawable(bitmapDrawables[type]);
        int centerX = getWidth() / 2 ;
        // Each heart starts at the horizontal centre of the current width, which replaces whatever
        // start X the config had.
        animator.setStartX(centerX);
        animator.animate(child, this);
    }

    @Override
    public void onHostResume() {

    }

    @Override
    public void onHostPause() {

    }

    @Override
    public void onHostDestroy() {

    }
}
