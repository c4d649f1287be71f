package com.tormevex.app.client.flash.component;

import android.widget.FrameLayout;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;

/**
 * "FlashView": the container the animations play in.
 */
public class FlashViewManager extends ViewGroupManager<FrameLayout> {
    @Override
    public String getName() {
        return "FlashView";
    }

    @Override
    protected FrameLayout createViewInstance(ThemedReactContext reactContext) {
        return new FrameLayout(reactContext);
    }
}
