/*
 * Pauses accompaniment on the module's engine and settles the promise with a status code: 3 when
 * there is no engine, 0 when nothing is playing, otherwise the result of pauseAccompany.
 */
package com.tormevex.app.client.modules;

import com.facebook.react.bridge.Promise;

class AccompanyPauseTask implements Runnable {
    final ILVBModule module;
    final Promise promise;
    AccompanyPauseTask(ILVBModule module, Promise promise) {
        this.module = module;
        this.promise = promise;
    }

    @Override
    public void run() {
        // no engine available
        if(module.mAgManager.getRtcEngine() == null) {
            promise.resolve(3);
            return;
        }
        if(!module.mAccompanyPlaying) {
            promise.resolve(0);
            return;
        }
        int ret = module.mAgManager.pauseAccompany();
        // State changes only after a successful pause: local audio goes back to m_bMicEnable and
        // the playing flag is cleared, which lets a later resume go ahead.
        if(ret == 0) {
            module.mAgManager.setLocalAudioEnabled(module.m_bMicEnable);
            module.mAccompanyPlaying = false;
        }
        promise.resolve(ret);
    }
}
