package com.tormevex.app.client.helper;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * Graphics helpers for JS; nothing in the app asks it for any yet.
 */
public class GraphicsUtilsModule extends ReactContextBaseJavaModule {

    public GraphicsUtilsModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "GraphicsUtilsModule";
    }
}
