/*
 * Runnable that turns local audio capture and all remote playback on or off together, using the
 * same value for both, and then resolves the promise with 0.
 */
package com.tormevex.app.client.trtc;

import com.facebook.react.bridge.Promise;

class EnableLocalAudioTask implements Runnable {
    final TRTCModule module;
    final Boolean enabled;
    final Promise promise;

    EnableLocalAudioTask(TRTCModule module, Boolean enabled, Promise promise) {
        this.module = module;
        this.enabled = enabled;
        this.promise = promise;
    }

    @Override
    public void run() {
        // Both calls unbox enabled, so a null value throws before the promise is settled.
        TRTCManager.getInstance(module.getReactApplicationContext()).enableLocalAudio(enabled);
        TRTCManager.getInstance(module.getReactApplicationContext()).setRemoteAudioEnabled(enabled.booleanValue());
        enabled.booleanValue();
        promise.resolve(0);
    }
}
