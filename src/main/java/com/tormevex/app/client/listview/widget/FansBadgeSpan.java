/*
 * Draws a badge inline in text as one replacement span: a pill HEIGHT tall, filled with a
 * horizontal gradient between two parsed colours and optionally stroked. The RemoteImageSpan
 * superclass draws the logo in a HEIGHT square at the pill's left, and the text follows it in
 * white. update reparses every setting and hands the logo to setUri, which reloads only when the
 * Uri differs and a listener is attached.
 */
package com.tormevex.app.client.listview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.net.Uri;

import com.facebook.react.uimanager.PixelUtil;

/**
 * A badge in a row's text: a rounded gradient pill, with an optional border, holding a logo image
 * and a text.
 */
public class FansBadgeSpan extends RemoteImageSpan {
    /**
     * Computed once when the class loads, from 18 dp: 36 px at density 2. It is both the pill's
     * height and the logo square's edge.
     */
    private static final int HEIGHT = Math.round(PixelUtil.toPixelFromDIP(18));
    private int startColor;
    private int endColor;
    private Integer borderColor;
    private int borderSize;
    private String text;
    private int textPadding;
    private int radius;

    public FansBadgeSpan(Context context, String startColor, String endColor, String borderColor, int borderSize, Uri logo,
                         String text, int textPadding, int radius) {
        // The logo bounds are a HEIGHT square, so the superclass draws the logo bottom-aligned at
        // the pill's left end.
        super(context, logo, new Rect(0, 0, HEIGHT, HEIGHT));
        update(startColor, endColor, borderColor, borderSize, logo, text, textPadding, radius);
    }

    public void update(String startColor, String endColor, String borderColor, int borderSize, Uri logo,
                       String text, int textPadding, int radius) {
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so both
        // gradient colours must be given. borderColor alone may be null or empty, which means no
        // border.
        this.startColor = Color.parseColor(startColor);
        this.endColor = Color.parseColor(endColor);
        this.borderColor = borderColor == null || borderColor.isEmpty() ? null : Color.parseColor(borderColor);
        this.borderSize = borderSize;
        // Null text becomes empty so that measureText and drawText below get a string.
        this.text = text == null ? "" : text;
        this.textPadding = textPadding;
        this.radius = radius;
        // The logo must not be null, because setUri goes through setUriAndBounds, which calls
        // equals on it.
        setUri(logo);
    }

    @Override
    public int getSize(Paint paint, CharSequence chars, int start, int end, Paint.FontMetricsInt fm) {
        // The width is the logo square plus padding on both sides plus the measured text. For
        // example, HEIGHT 36, textPadding 8 and 40 px of text give 92. fm is left untouched, so
        // the line height comes from the surrounding text.
        return HEIGHT + textPadding * 2 + Math.round(paint.measureText(text));
    }

    @Override
    public void draw(Canvas canvas, CharSequence chars, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        float width = getSize(paint, chars, start, end, null);
        // The pill rests on the line's bottom and is HEIGHT tall whatever the line height.
        RectF pill = new RectF(x, bottom - HEIGHT, x + width, bottom);
        Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
        fill.setShader(new LinearGradient(pill.left, 0, pill.right, 0, startColor, endColor, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(pill, radius, radius, fill);
        // The border is drawn after the fill, so the stroke lies on top of it and is centred on
        // the pill's outline.
        if (borderColor != null && borderSize > 0) {
            Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
            border.setStyle(Paint.Style.STROKE);
            border.setStrokeWidth(borderSize);
            border.setColor(borderColor);
            canvas.drawRoundRect(pill, radius, radius, border);
        }
        // The logo is drawn after the fill and border, so it sits over them.
        super.draw(canvas, chars, start, end, x, top, y, bottom, paint);
        // The paint is shared with the text layout, so its colour is saved here and restored after
        // the white text is drawn.
        int color = paint.getColor();
        paint.setColor(Color.WHITE);
        canvas.drawText(text, x + HEIGHT + textPadding, y, paint);
        paint.setColor(color);
    }
}
