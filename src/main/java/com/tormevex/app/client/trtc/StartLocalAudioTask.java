/*
 * Runnable that starts local audio capture and then unmutes the microphone, which undoes both a
 * stopped capture and a muted mic, and then resolves with 0.
 */
package com.tormevex.app.client.trtc;

import com.facebook.react.bridge.Promise;

class StartLocalAudioTask implements Runnable {
    final TRTCModule module;
    final Promise promise;

    StartLocalAudioTask(TRTCModule module, Promise promise) {
        this.module = module;
        this.promise = promise;
    }

    @Override
    public void run() {
        TRTCManager.getInstance(module.getReactApplicationContext()).enableLocalAudio(Boolean.valueOf(true));
        TRTCManager.getInstance(module.getReactApplicationContext()).setMicEnabled(true);
        promise.resolve(0);
    }
}
