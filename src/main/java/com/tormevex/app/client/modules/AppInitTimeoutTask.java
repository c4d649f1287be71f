/*
 * Timer task that resolves the promise with 0 unless mReadyCB is already set. It then sets
 * mReadyCB, so later checks of that flag see the ready callback as done.
 */
package com.tormevex.app.client.modules;

import com.facebook.react.bridge.Promise;

import java.util.TimerTask;

class AppInitTimeoutTask extends TimerTask {
    final AppInitModule module;
    final Promise promise;

    AppInitTimeoutTask(AppInitModule module, Promise promise) {
        this.module = module;
        this.promise = promise;
    }

    @Override
    public void run() {
        if (!module.mReadyCB) {
            promise.resolve(0);
            module.mReadyCB = true;
        }
    }
}
