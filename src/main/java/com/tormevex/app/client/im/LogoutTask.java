package com.tormevex.app.client.im;

import com.facebook.react.bridge.Promise;
import com.tencent.imsdk.v2.V2TIMManager;

/**
 * Logs the current user out. The promise stays pending until LogoutCallback runs.
 */
class LogoutTask implements h.a.F<Object> {

    final IMManagerModule module;
    final Promise promise;

    LogoutTask(IMManagerModule module, Promise promise) {
        this.module = module;
        this.promise = promise;
    }

    @Override
    public void a(@h.a.b.f_2 h.a.E<Object> emitter) {
        V2TIMManager.getInstance().logout(new LogoutCallback(this));
        emitter.a();
    }
}
