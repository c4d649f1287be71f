/*
 * Bridges the RecorderUtil singleton. startRecording runs on the thread that invokes it and
 * resolves with whatever the util returns. stopRecording posts a StopRecordTask to the UI thread,
 * which is left to settle the promise.
 */
package com.tormevex.app.client.modules;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;

/**
 * Short recordings to a file: start, then stop for the length in seconds (-1 when nothing was recording).
 */
public class RecorderModule extends ReactContextBaseJavaModule {

    public RecorderModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RecorderModule";
    }

    @ReactMethod
    public void startRecording(String path, Promise promise) {
        promise.resolve(RecorderUtil.getInstance().startRecording(path));
    }

    @ReactMethod
    public void stopRecording(Promise promise) {
        UiThreadUtil.runOnUiThread(new StopRecordTask(this, promise));
    }
}
