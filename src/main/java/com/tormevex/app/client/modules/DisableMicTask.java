/*
 * Runnable that turns the microphone off through module.enableMic(false, promise), leaving that
 * method to settle the promise.
 */
package com.tormevex.app.client.modules;

import com.facebook.react.bridge.Promise;

class DisableMicTask implements Runnable {

    final ILVBModule module;
    final Promise promise;

    DisableMicTask(ILVBModule module, Promise promise) {
        this.module = module;
        this.promise = promise;
    }

    @Override
    public void run() {
        module.enableMic(false, promise);
    }

}
