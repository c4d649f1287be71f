/*
 * Starts an SDK logout when subscribed and completes the emitter straight away. LogoutCallback
 * settles the promise later, not this subscription.
 */
package com.tormevex.app.client.im;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;

import com.facebook.react.bridge.Promise;
import com.tencent.imsdk.v2.V2TIMManager;

class LogoutTask implements ObservableOnSubscribe<Object> {

    final IMManagerModule module;
    final Promise promise;

    LogoutTask(IMManagerModule module, Promise promise) {
        this.module = module;
        this.promise = promise;
    }

    @Override
    public void subscribe(@NonNull ObservableEmitter<Object> emitter) {
        V2TIMManager.getInstance().logout(new LogoutCallback(this));
        emitter.onComplete();
    }
}
