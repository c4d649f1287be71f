/*
 * Turns the c_2 login result into a promise outcome: code 2000 resolves with the token field
 * parsed from the JSON result, and any other code rejects with that code and the raw result.
 */
package com.tormevex.app.client.modules;

import android.util.Log;

import com.facebook.react.bridge.Promise;

import org.json.JSONObject;

import g.j.a.e.c_2;

class ShanYanQuickLoginCallback implements c_2 {
  final ShanYanModule module;
  final Promise promise;

  ShanYanQuickLoginCallback(ShanYanModule module, Promise promise) {
    this.module = module;
    this.promise = promise;
  }

  @Override
  public void a(int code, String result) {
    Log.e("ShanYanModule", "一键登录结果： code==" + code + "   result==" + result);
    try {
      if (code == 2000) {
        // A JSON parse failure rejects with 8888 and the exception text; a missing token resolves
        // an empty string.
        JSONObject json = new JSONObject(result);
        String token = json.optString("token");
        this.promise.resolve(token);
      } else {
        this.promise.reject("" + code, result);
      }
    } catch (Exception e) {
      this.promise.reject("8888", e.toString());
    }
  }
}
