/*
 * Runnable that clears ILVBModule's accompaniment path and playing flag, stops audio mixing and
 * resolves with the engine's return code. While a room entry is in progress it rejects with code
 * "0" and changes nothing.
 */
package com.tormevex.app.client.modules;

import com.facebook.react.bridge.Promise;

class ResetAccompanyTask implements Runnable {

    final ILVBModule module;
    final Promise promise;

    ResetAccompanyTask(ILVBModule module, Promise promise) {
        this.module = module;
        this.promise = promise;
    }

    @Override
    public void run() {
        if (module.mEntering) {
            promise.reject("0", "");
            return;
        }
        module.mAccompanyFilePath = null;
        module.mAccompanyPlaying = false;
        int code = module.mAgManager.stopAudioMixing();
        promise.resolve(code);
    }

}
