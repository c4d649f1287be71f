/*
 * Logs the result of the h_2 callback and rejects the promise with the code as a string whenever
 * it is not 1000; for code 1000 this callback leaves the promise unsettled.
 */
package com.tormevex.app.client.modules;

import android.util.Log;

import com.facebook.react.bridge.Promise;

import g.j.a.e.h_2;

class ShanYanAuthPageCallback implements h_2 {
  final ShanYanModule module;
  final Promise promise;

  ShanYanAuthPageCallback(ShanYanModule module, Promise promise) {
    this.module = module;
    this.promise = promise;
  }

  @Override
  public void a(int code, String result) {
    Log.e("ShanYanModule", "授权页拉起结果： code==" + code + "   result==" + result);
    if (code != 1000) {
      this.promise.reject("" + code, result);
    }
  }
}
