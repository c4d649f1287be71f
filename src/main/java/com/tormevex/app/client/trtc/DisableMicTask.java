/*
 * Runnable that mutes the microphone through the shared TRTCManager, leaving audio capture
 * running, and then resolves the promise with 0.
 */
package com.tormevex.app.client.trtc;

import com.facebook.react.bridge.Promise;

class DisableMicTask implements Runnable {
    final TRTCModule module;
    final Promise promise;

    DisableMicTask(TRTCModule module, Promise promise) {
        this.module = module;
        this.promise = promise;
    }

    @Override
    public void run() {
        TRTCManager trtcManager = TRTCManager.getInstance(module.getReactApplicationContext());
        trtcManager.setMicEnabled(false);
        promise.resolve(0);
    }
}
