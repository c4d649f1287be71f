/*
 * Logs the code and result of an authorisation-page request. Any code other than 1000 rejects the
 * promise with the code as a string; code 1000 leaves the promise unsettled here.
 */
package com.tormevex.app.client.modules;

import android.util.Log;

import com.facebook.react.bridge.Promise;

import g.j.a.e.h_2;

class ShanYanAuthCallback implements h_2 {
    final ShanYanModule module;
    final Promise promise;

    ShanYanAuthCallback(ShanYanModule module, Promise promise) {
        this.module = module;
        this.promise = promise;
    }

    @Override
    public void a(int code, String result) {
        Log.e("ShanYanModule", "一键认证授权页拉起结果： code==" + code + "   result==" + result);
        if (code != 1000) {
            promise.reject(code + "", result);
        }
    }
}
