/*
 * Exposes audio controls for the video room to JS. Each method wraps its work in a task object
 * that holds this module and the promise, and posts it with UiThreadUtil, so the tasks run on the
 * main thread in the order JS called the methods. The task then settles the promise.
 */
package com.tormevex.app.client.trtc;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;

/**
 * The video room's audio control: each call runs its task on the UI thread.
 */
public class TRTCModule extends ReactContextBaseJavaModule {

    public TRTCModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "TRTCModule";
    }

    @ReactMethod
    public void enableLocalAudio(Boolean enabled, Promise promise) {
        // enabled arrives as a boxed Boolean, and the task receives it unchanged.
        UiThreadUtil.runOnUiThread(new EnableLocalAudioTask(this, enabled, promise));
    }

    @ReactMethod
    public void startLocalAudio(Promise promise) {
        UiThreadUtil.runOnUiThread(new StartLocalAudioTask(this, promise));
    }

    @ReactMethod
    public void disableMic(Promise promise) {
        UiThreadUtil.runOnUiThread(new DisableMicTask(this, promise));
    }

    @ReactMethod
    public void muteRemoteAudio(Promise promise) {
        UiThreadUtil.runOnUiThread(new MuteRemoteAudioTask(this, promise));
    }

    @ReactMethod
    public void unmuteRemoteAudio(Promise promise) {
        UiThreadUtil.runOnUiThread(new UnmuteRemoteAudioTask(this, promise));
    }
}
