/*
 * Runnable that mutes playback of every remote user through the shared TRTCManager, which also
 * stores the choice for views started later, and then resolves with 0.
 */
package com.tormevex.app.client.trtc;

import com.facebook.react.bridge.Promise;

class MuteRemoteAudioTask implements Runnable {
    final TRTCModule module;
    final Promise promise;

    MuteRemoteAudioTask(TRTCModule module, Promise promise) {
        this.module = module;
        this.promise = promise;
    }

    @Override
    public void run() {
        TRTCManager trtcManager = TRTCManager.getInstance(module.getReactApplicationContext());
        trtcManager.setRemoteAudioEnabled(false);
        promise.resolve(0);
    }
}
