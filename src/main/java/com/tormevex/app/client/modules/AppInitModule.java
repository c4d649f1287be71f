/*
 * Starts the one-key login SDK from JavaScript. The caller's promise is passed to a timer task
 * that fires after INIT_TIMEOUT_MS, and the SDK's result arrives through AppInitCallback. mReadyCB
 * is reset on each init call and is volatile, so a write from one thread is seen by the others.
 */
package com.tormevex.app.client.modules;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import g.j.a.OneKeyLoginManager;

import java.util.Timer;

/**
 * Starts the one-click login SDK; JS waits for it until the timeout, then goes on (0).
 */
public class AppInitModule extends ReactContextBaseJavaModule {
    /**
     * 2000 ms is the longest JS waits before the timeout task runs.
     */
    private static final long INIT_TIMEOUT_MS = 2000;
    volatile boolean mReadyCB;

    public AppInitModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "AppInitModule";
    }

    @ReactMethod
    public void init(Promise promise) {
        mReadyCB = false;
        OneKeyLoginManager.getInstance().init(getReactApplicationContext(), "YOUR_SHANYAN_APP_ID", new AppInitCallback(this));
        // Each init call creates a new java.util.Timer, which runs the task on its own background
        // thread.
        new Timer().schedule(new AppInitTimeoutTask(this, promise), INIT_TIMEOUT_MS);
    }
}
