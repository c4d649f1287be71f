/*
 * Holds one login request from JavaScript. When subscribed, it starts the SDK login with the user
 * id and signature and completes the emitter at once. LoginCallback settles the promise later, and
 * it uses appId, cacheMode and flags only to update offline push after a success.
 */
package com.tormevex.app.client.im;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;

import com.facebook.react.bridge.Promise;
import com.tencent.imsdk.v2.V2TIMManager;

class LoginTask implements ObservableOnSubscribe<Object> {

    final IMManagerModule module;
    final String userId;
    final String userSig;
    final int appId;

    final int cacheMode;
    final int flags;


    final Promise promise;

    LoginTask(IMManagerModule module, String userId, String userSig, int appId, int cacheMode, int flags, Promise promise) {
        this.module = module;
        this.userId = userId;
        this.userSig = userSig;
        this.appId = appId;
        this.cacheMode = cacheMode;
        this.flags = flags;
        this.promise = promise;
    }

    @Override
    public void subscribe(@NonNull ObservableEmitter<Object> emitter) {
        V2TIMManager.getInstance().login(userId, userSig, new LoginCallback(this));
        emitter.onComplete();
    }
}
