/*
 * Starts audio mixing of a file through the module's Agora manager and passes the engine's result
 * code to JavaScript through a promise. On success it records the file, loop settings and playing
 * state on the module, where the path and playing-state tasks read them later.
 */
package com.tormevex.app.client.modules;

import com.facebook.react.bridge.Promise;

class AccompanyStartTask implements Runnable {
    final ILVBModule module;
    final Promise promise;
    final String filePath;
    final boolean loopback;
    final int loopCount;

    AccompanyStartTask(ILVBModule ilvbModule, Promise promise, String path, boolean isLoopback, int count) {
        module = ilvbModule;
        this.promise = promise;
        filePath = path;
        loopback = isLoopback;
        loopCount = count;
    }

    @Override
    public void run() {
        // Without an engine, this resolves with 3 and leaves the module's accompaniment state
        // unchanged.
        if (module.mAgManager.getRtcEngine() == null) {
            promise.resolve(3);
            return;
        }
        // The loopback flag and the mic state are both passed negated. A non-zero result skips the
        // state updates below.
        int result = module.mAgManager.startAudioMixing(filePath, !loopback, !module.m_bMicEnable, loopCount);
        if (result == 0) {
            module.mAgManager.setLocalAudioEnabled(true);
            module.mMixingLoopback = loopback;
            module.mAccompanyFilePath = filePath;
            module.mAccompanyPlaying = true;
            module.mAccompanyLoopCount = loopCount;
        }
        // The raw result is resolved in both cases, so the JavaScript side must check it for 0.
        promise.resolve(result);
    }
}
