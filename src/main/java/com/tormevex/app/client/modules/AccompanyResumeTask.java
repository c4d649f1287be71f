/*
 * Resumes paused accompaniment and resolves the promise with 3 if the engine is missing, 0 if
 * there is nothing to resume, or otherwise the result of resumeAccompany.
 */
package com.tormevex.app.client.modules;

import com.facebook.react.bridge.Promise;

class AccompanyResumeTask implements Runnable {
    final ILVBModule module;
    final Promise promise;

    AccompanyResumeTask(ILVBModule module, Promise promise) {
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
        // A null path or a track that is already playing skips the engine call and still reports
        // 0.
        if(module.mAccompanyFilePath == null || module.mAccompanyPlaying) {
            promise.resolve(0);
            return;
        }
        int ret = module.mAgManager.resumeAccompany();
        // On success, local audio is forced on. Pause does the opposite and restores m_bMicEnable.
        if(ret == 0) {
            module.mAccompanyPlaying = true;
            module.mAgManager.setLocalAudioEnabled(true);
        }
        promise.resolve(ret);
    }
}
