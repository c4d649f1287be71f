package com.tormevex.app.client.flash.component;

import android.view.SurfaceView;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;

/**
 * "FlashSurfaceView": the surface the animations draw on.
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
