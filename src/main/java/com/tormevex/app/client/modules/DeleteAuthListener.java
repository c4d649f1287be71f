/*
 * Reports the outcome of removing a Umeng authorization for one platform back to JavaScript. The
 * start is pushed as an onUShareDeleteAuthStart event through the module. Completion, error and
 * cancel each resolve the same promise with a map whose evt field names the outcome, so errors
 * arrive as resolved values rather than rejections.
 */
package com.tormevex.app.client.modules;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.WritableMap;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

class DeleteAuthListener implements UMAuthListener {
    final UmengShareModule module;
    /**
     * Platform number supplied by the caller, echoed back unchanged in every map.
     */
    final int platform;
    final Promise promise;
    DeleteAuthListener(UmengShareModule module, int platform, Promise promise) {
        this.module = module;
        this.platform = platform;
        this.promise = promise;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        WritableMap event = Arguments.createMap();
        event.putInt("platform", platform);
        module.sendEvent("onUShareDeleteAuthStart", event);
    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
        WritableMap event = Arguments.createMap();
        event.putString("evt", "onComplete");
        event.putInt("platform", platform);
        promise.resolve(event);
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        // Neither the throwable nor the error code goes into the map; the caller gets only the
        // event name and platform.
        WritableMap event = Arguments.createMap();
        event.putString("evt", "onError");
        event.putInt("platform", platform);
        promise.resolve(event);
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
        WritableMap event = Arguments.createMap();
        event.putString("evt", "onCancel");
        event.putInt("platform", platform);
        // Cancel is the only outcome here that also carries the SDK's code.
        event.putInt("code", i);
        promise.resolve(event);
    }
}
