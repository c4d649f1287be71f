package com.tormevex.app.client.trtc;

import com.facebook.react.bridge.Promise;

/**
 * Passes true to setRemoteAudioEnabled, which unmutes all remote audio, then resolves with 0.
 */
class UnmuteRemoteAudioTask implements Runnable {
    final TRTCModule module;
    final Promise promise;

    UnmuteRemoteAudioTask(TRTCModule module, Promise promise) {
        this.module = module;
        this.promise = promise;
    }

    @Override
    public void run() {
        TRTCManager trtcManager = TRTCManager.getInstance(module.getReactApplicationContext());
        trtcManager.setRemoteAudioEnabled(true);
        promise.resolve(0);
    }
}
