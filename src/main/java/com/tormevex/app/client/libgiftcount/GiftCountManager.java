/*
 * Rebuilds a horizontal row of image views each time the count changes. GiftImageFactory chooses
 * the background and the view for each position from the count.
 */
package com.tormevex.app.client.libgiftcount;

import android.widget.LinearLayout;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.tormevex.app.client.libgiftcount.util.GiftImageFactory;

/**
 * "GiftCountView": a gift count as "x" and its digits, in the images and on the background of the
 * count's tier.
 */
public class GiftCountManager extends SimpleViewManager<LinearLayout> {
    /**
     * Height in dp for every image view the factory creates.
     */
    private static final int DIGIT_HEIGHT_DP = 24;

    @Override
    public String getName() {
        return "GiftCountView";
    }

    @Override
    protected LinearLayout createViewInstance(ThemedReactContext reactContext) {
        LinearLayout layout = new LinearLayout(reactContext);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        return layout;
    }

    @ReactProp(name = "count")
    public void setCount(LinearLayout view, int count) {
        GiftImageFactory factory = new GiftImageFactory(view.getContext());
        // Old views are removed first, so changing the count replaces the row instead of appending
        // to it.
        view.removeAllViews();
        view.setBackgroundResource(factory.getBackgroundRes(count));
        // The first view is built with -1, then one view per decimal digit. A count of 125 gives
        // four children, built with -1, 1, 2 and 5.
        view.addView(factory.createCountView(count, -1, DIGIT_HEIGHT_DP));
        for (char digit : String.valueOf(count).toCharArray()) {
            view.addView(factory.createCountView(count, digit - '0', DIGIT_HEIGHT_DP));
        }
    }
}
