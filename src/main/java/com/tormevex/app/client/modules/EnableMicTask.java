/*
 * Runnable that turns the microphone on through module.enableMic(true, promise); settling the
 * promise is left to that method.
 */
package com.tormevex.app.client.modules;

import com.facebook.react.bridge.Promise;

class EnableMicTask implements Runnable {

    final ILVBModule module;
    final Promise promise;

    EnableMicTask(ILVBModule module, Promise promise) {
        this.module = module;
        this.promise = promise;
    }

    @Override
    public void run() {
        module.enableMic(true, this.promise);
    }

}
