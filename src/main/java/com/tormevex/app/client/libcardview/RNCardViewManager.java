/*
 * Renders a white FrameLayout whose GradientDrawable background carries the corner radius and
 * colour. The props change that drawable in place rather than replace it.
 */
package com.tormevex.app.client.libcardview;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.FrameLayout;

import com.facebook.react.uimanager.PixelUtil;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;

/**
 * "RNCardView": a card, with rounded corners, a background colour and an elevation.
 */
public class RNCardViewManager extends ViewGroupManager<FrameLayout> {
    @Override
    public String getName() {
        return "RNCardView";
    }

    @Override
    protected FrameLayout createViewInstance(ThemedReactContext reactContext) {
        FrameLayout card = new FrameLayout(reactContext);
        // The props cast getBackground() to GradientDrawable, so this background must stay the one
        // set here.
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        card.setBackground(background);
        return card;
    }

    @ReactProp(name = "cornerRadius")
    public void setCornerRadius(FrameLayout card, float radius) {
        ((GradientDrawable) card.getBackground()).setCornerRadius(PixelUtil.toPixelFromDIP(radius));
        // Clipping to the outline, which comes from the rounded background, keeps children inside
        // the corners. For example, a radius of 8 dp at density 2 becomes 16 px.
        card.setClipToOutline(true);
    }

    @ReactProp(name = "cardElevation")
    public void setCardElevation(FrameLayout card, float elevation) {
        // Elevation arrives in dp and is converted to pixels, the same conversion used for the
        // radius.
        card.setElevation(PixelUtil.toPixelFromDIP(elevation));
    }

    /**
     * A null colour, as when the prop is removed, returns the card to the same white it was
     * created with.
     */
    @ReactProp(name = "cardBackgroundColor", customType = "Color")
    public void setCardBackgroundColor(FrameLayout card, Integer color) {
        ((GradientDrawable) card.getBackground()).setColor(color == null ? Color.WHITE : color);
    }
}
