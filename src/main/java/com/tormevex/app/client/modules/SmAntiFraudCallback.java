package com.tormevex.app.client.modules;

import com.facebook.react.bridge.Promise;

/**
 * The anti-fraud device id. No anti-fraud SDK is built into the app, so the promise is rejected.
 */
class SmAntiFraudCallback implements Runnable {
    final ConfModule module;
    final Promise promise;

    SmAntiFraudCallback(ConfModule module, Promise promise) {
        this.module = module;
        this.promise = promise;
    }

    @Override
    public void run() {
        promise.reject("-1", "anti-fraud SDK not available");
    }
}
