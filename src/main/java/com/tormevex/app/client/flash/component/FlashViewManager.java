package com.tormevex.app.client.flash.component;

import android.widget.FrameLayout;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;

/**
 * "FlashView": a plain container (a FrameLayout) that FlashPackage registers; it plays nothing itself.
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
