/*
 * Replaces its characters with a rounded pill filled by a left-to-right gradient over colors, and
 * draws the characters inside it in textColor at textSize. Both getSize and draw use the text
 * measured with that paint plus radius on each side, so the text starts radius in from the pill's
 * left edge.
 */
package com.tormevex.app.client.listview.widget;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.style.ReplacementSpan;

/**
 * Text drawn in a rounded gradient pill, in its own colour and size.
 */
public class GradientTextSpan extends ReplacementSpan {
    private final int[] colors;
    private final int textColor;
    private final float textSize;
    private final float radius;

    public GradientTextSpan(int[] colors, int textColor, float textSize, float radius) {
        this.colors = colors;
        this.textColor = textColor;
        this.textSize = textSize;
        this.radius = radius;
    }

    private Paint textPaint(Paint paint) {
        // A copy keeps the line's typeface and flags while leaving the shared paint unchanged.
        Paint textPaint = new Paint(paint);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        return textPaint;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // For example, text measuring 50 px with a radius of 8 gives a width of 66.
        return Math.round(textPaint(paint).measureText(text, start, end) + radius * 2);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Paint textPaint = textPaint(paint);
        float width = getSize(paint, text, start, end, null);
        // The pill spans the whole line height, from top to bottom.
        RectF pill = new RectF(x, top, x + width, bottom);
        Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
        // LinearGradient needs at least two colours, and null positions spread them evenly across
        // the pill.
        fill.setShader(new LinearGradient(pill.left, 0, pill.right, 0, colors, null, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(pill, radius, radius, fill);
        canvas.drawText(text, start, end, x + radius, y, textPaint);
    }
}
