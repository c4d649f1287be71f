package com.tormevex.app.client.modules;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.tormevex.app.client.MainApplication;

/**
 * Starts crash reporting when JS asks (after the user's consent); later calls do nothing.
 */
public class CrashModule extends ReactContextBaseJavaModule {

    public CrashModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "CrashModule";
    }

    @ReactMethod
    public void init() {
        ((MainApplication) getReactApplicationContext().getApplicationContext()).initBugly();
    }
}
