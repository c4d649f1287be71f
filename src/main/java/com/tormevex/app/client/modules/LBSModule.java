package com.tormevex.app.client.modules;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * Location services for JS; nothing in the app asks it for any yet.
 */
public class LBSModule extends ReactContextBaseJavaModule {

    public LBSModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "LBSModule";
    }
}
