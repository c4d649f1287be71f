/*
 * Runnable that stops the shared RecorderUtil recording and resolves with the whole seconds
 * recorded, or -1. It never rejects, and the stored module is not used.
 */
package com.tormevex.app.client.modules;

import com.facebook.react.bridge.Promise;

class StopRecordTask implements Runnable {

    final RecorderModule module;
    final Promise promise;

    StopRecordTask(RecorderModule module, Promise promise) {
        this.module = module;
        this.promise = promise;
    }

    @Override
    public void run() {
        int seconds = RecorderUtil.getInstance().stopRecording();
        promise.resolve(seconds);
    }

}
