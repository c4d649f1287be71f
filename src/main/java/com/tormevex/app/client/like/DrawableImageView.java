/*
 * ImageView used for one floating heart; HeartLayout gives it a BitmapDrawable through
 * setDrawable. It also holds shared static drawing objects: a paint with antialiasing and bitmap
 * filtering, a canvas, and a factory that creates bitmaps.
 */
package com.tormevex.app.client.like;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class DrawableImageView extends ImageView {

    private static Bitmap scratchBitmap;
    private static Bitmap cachedBitmap;
    private static final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private static final Canvas canvas = new Canvas();

    /**
     * Creates an ARGB_8888 bitmap, or returns null when the allocation runs out of memory, so
     * callers must check for null.
     */
    private static Bitmap createBitmap(int width, int height) {
        try {
            return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Takes only BitmapDrawable, which matches the drawables HeartLayout prepares from decoded
     * bitmaps.
     */
    public void setDrawable(BitmapDrawable drawable) {
        this.setImageDrawable(drawable);
    }

    public DrawableImageView(Context context) {
        super(context);
    }

    public DrawableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
