/*
 * Resolves a Umeng authorization request for one platform with a map that names the outcome in
 * evt, plus the platform and the SDK's code. It handles complete, error and cancel the same way
 * ShareAuthListener does but sends no event at start, so only the promise carries information
 * back. Error and cancel resolve rather than reject.
 */
package com.tormevex.app.client.modules;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.WritableMap;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

class ShareAuthResultListener implements UMAuthListener {
    final UmengShareModule module;
    final int platform;
    final Promise promise;
    ShareAuthResultListener(UmengShareModule module, int platform, Promise promise) {
        this.module = module;
        this.platform = platform;
        this.promise = promise;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
        WritableMap event = Arguments.createMap();
        event.putString("evt", "onComplete");
        event.putInt("platform", platform);
        event.putInt("code", i);
        WritableMap data = Arguments.createMap();
        // Each SDK entry becomes a string in the nested data map under its own key.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            data.putString(entry.getKey(), entry.getValue());
        }
        event.putMap("data", data);
        promise.resolve(event);
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        // The throwable's details are dropped; the code is the only detail returned.
        WritableMap event = Arguments.createMap();
        event.putString("evt", "onError");
        event.putInt("platform", platform);
        event.putInt("code", i);
        promise.resolve(event);
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
        WritableMap event = Arguments.createMap();
        event.putString("evt", "onCancel");
        event.putInt("platform", platform);
        event.putInt("code", i);
        promise.resolve(event);
    }
}
