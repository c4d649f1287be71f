/*
 * Converts a code and result string into a promise outcome. Code 1000 resolves with the "token"
 * field parsed from the JSON result, and any other code rejects with the code and the raw result.
 */
package com.tormevex.app.client.modules;

import android.util.Log;

import com.facebook.react.bridge.Promise;

import org.json.JSONObject;

import g.j.a.e.g_2;

class ShanYanTokenCallback implements g_2 {
    final ShanYanModule module;
    final Promise promise;

    ShanYanTokenCallback(ShanYanModule module, Promise promise) {
        this.module = module;
        this.promise = promise;
    }

    @Override
    public void a(int code, String result) {

        Log.e("ShanYanModule", "一键认证结果： code==" + code + "   result==" + result);
        try {
            if (code == 1000) {
                JSONObject dataObj = new JSONObject(result);
                // optString returns an empty string when "token" is absent, so the promise
                // resolves with "" instead of failing.
                promise.resolve(dataObj.optString("token"));
            } else {
                promise.reject(code + "", result);
            }

        } catch (Exception e) {
            // Malformed JSON ends up here and rejects with code "8888" and the exception text.
            promise.reject("8888", e.toString());
        }
    }
}
