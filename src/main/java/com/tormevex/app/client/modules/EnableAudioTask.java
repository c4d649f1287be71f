/*
 * Captures a remote-audio toggle so the call can run later on whatever executes the Runnable.
 */
package com.tormevex.app.client.modules;

import com.facebook.react.bridge.Promise;

/**
 * Passes the flag and the promise to module.enableRemoteAudio unchanged.
 */
class EnableAudioTask implements Runnable {

    final ILVBModule module;
    final boolean enable;
    final Promise promise;

    EnableAudioTask(ILVBModule module, boolean enable, Promise promise) {
        this.module = module;
        this.enable = enable;
        this.promise = promise;
    }

    @Override
    public void run() {
        module.enableRemoteAudio(this.enable, this.promise);
    }

}
