/*
 * Resolves a React Native promise with the module's mAccompanyFilePath, read when the runnable
 * executes rather than when it is constructed.
 */
package com.tormevex.app.client.modules;

import com.facebook.react.bridge.Promise;

class AccompanyFilePathTask implements Runnable {
    final ILVBModule module;
    final Promise promise;

    AccompanyFilePathTask(ILVBModule ilvbModule, Promise promise) {
        module = ilvbModule;
        this.promise = promise;
    }

    @Override
    public void run() {
        promise.resolve(module.mAccompanyFilePath);
    }
}
