/*
 * Turns the g_2 login result into a promise outcome: code 1000 resolves with the token field
 * parsed from the JSON result, and any other code rejects with code 66666 and the raw result.
 */
package com.tormevex.app.client.modules;

import android.util.Log;

import com.facebook.react.bridge.Promise;

import org.json.JSONObject;

import g.j.a.e.g_2;

class ShanYanOneClickLoginCallback implements g_2 {
  final ShanYanModule module;
  final Promise promise;

  ShanYanOneClickLoginCallback(ShanYanModule module, Promise promise) {
    this.module = module;
    this.promise = promise;
  }

  @Override
  public void a(int code, String result) {
    Log.e("ShanYanModule", "一键登录结果： code==" + code + "   result==" + result);
    try {
      if (code == 1000) {
        // A JSON parse failure also rejects with 66666, carrying the exception text; a missing
        // token resolves an empty string, because optString defaults to that.
        JSONObject json = new JSONObject(result);
        String token = json.optString("token");
        this.promise.resolve(token);
      } else {
        this.promise.reject("66666", result);
      }
    } catch (Exception e) {
      this.promise.reject("66666", e.toString());
    }
  }
}
