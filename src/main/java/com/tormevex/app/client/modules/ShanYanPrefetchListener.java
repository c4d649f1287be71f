/*
 * Resolves the promise with the string "1" only when the callback reports code 1022; every other
 * code rejects, using that code as the error code and the result text as the message.
 */
package com.tormevex.app.client.modules;

import android.util.Log;

import com.facebook.react.bridge.Promise;

import g.j.a.e.d_2;

class ShanYanPrefetchListener implements d_2 {
  final ShanYanModule module;
  final Promise promise;

  ShanYanPrefetchListener(ShanYanModule module, Promise promise) {
    this.module = module;
    this.promise = promise;
  }

  @Override
  public void a(int code, String result) {
    Log.e("ShanYanModule", "预取号： code==" + code + "   result==" + result);
    if (code == 1022) {
      this.promise.resolve("1");
      return;
    }
    this.promise.reject("" + code, result);
  }
}
