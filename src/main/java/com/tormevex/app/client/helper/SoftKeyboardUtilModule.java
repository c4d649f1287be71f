/*
 * Forwards a mode number from JS to the current activity's window. The change is posted to the UI
 * thread through SoftInputModeRunnable.
 */
package com.tormevex.app.client.helper;

import android.app.Activity;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;

/**
 * Sets how the current window makes room for the soft keyboard (a WindowManager soft-input mode).
 */
public class SoftKeyboardUtilModule extends ReactContextBaseJavaModule {

    public SoftKeyboardUtilModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "SoftKeyboardUtilModule";
    }

    @ReactMethod
    public void setSoftInputMode(int mode) {
        // When no activity is attached, the call is silently dropped and nothing is reported back
        // to JS.
        Activity activity = getCurrentActivity();
        if (activity != null) {
            // Window attributes must be changed on the UI thread, so the change is posted there
            // instead of being made on the bridge thread this method runs on.
            UiThreadUtil.runOnUiThread(new SoftInputModeRunnable(this, activity, mode));
        }
    }
}
