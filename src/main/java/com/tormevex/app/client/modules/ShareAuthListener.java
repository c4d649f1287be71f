/*
 * Turns Umeng authorization callbacks for one platform into results for JavaScript. onStart pushes
 * an onUShareAuthStart event through the module. Complete, error and cancel each resolve the
 * promise with a map holding evt, platform and the SDK's code, so the caller tells outcomes apart
 * by evt rather than by rejection.
 */
package com.tormevex.app.client.modules;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.WritableMap;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

class ShareAuthListener implements UMAuthListener {
    final UmengShareModule module;
    final int platform;
    final Promise promise;
    ShareAuthListener(UmengShareModule module, int platform, Promise promise) {
        this.module = module;
        this.platform = platform;
        this.promise = promise;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        WritableMap event = Arguments.createMap();
        event.putInt("platform", platform);
        module.sendEvent("onUShareAuthStart", event);

    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
        WritableMap event = Arguments.createMap();
        event.putString("evt", "onComplete");
        event.putInt("platform", platform);
        event.putInt("code", i);
        WritableMap data = Arguments.createMap();
        // Every returned entry is copied as a string into a nested data map, keeping the SDK's
        // keys.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            data.putString(entry.getKey(), entry.getValue());
        }
        event.putMap("data", data);
        promise.resolve(event);
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        WritableMap event = Arguments.createMap();
        event.putString("evt", "onError");
        // The throwable is not included; the caller sees only the event name, platform and code.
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
