package com.tormevex.app.client.flash.component;

import android.view.SurfaceView;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;

/**
 * "FlashSurfaceView": a plain surface (a SurfaceView) that FlashPackage registers; nothing draws on it here.
 */
public class FlashSurfaceViewManager extends SimpleViewManager<SurfaceView> {
    @Override
    public String getName() {
        return "FlashSurfaceView";
    }

    @Override
    protected SurfaceView createViewInstance(ThemedReactContext reactContext) {
        return new SurfaceView(reactContext);
    }
}
