/*
 * Lets JS sign in through a share platform via the UMShareAPI SDK. Each method hops onto the UI
 * thread, picks the platform by its ordinal in SHARE_MEDIA.values(), and hands the current
 * activity to the SDK with a listener that holds this module, the platform index and the promise,
 * so the listener settles the promise.
 */
package com.tormevex.app.client.modules;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Sign-in with a share platform (given by its index in SHARE_MEDIA): authorize, the user's
 * platform info, and removing the authorization.
 */
public class UmengShareModule extends ReactContextBaseJavaModule {

    public UmengShareModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "UmengShareModule";
    }

    /**
     * Emits on RCTDeviceEventEmitter, so JS receives the event through its device event
     * subscriptions, not as a promise result.
     */
    void sendEvent(String eventName, WritableMap params) {
        getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, params);
    }

    /**
     * platform must be a valid SHARE_MEDIA ordinal. For example 0 picks SHARE_MEDIA.values()[0].
     * An index outside the array throws inside the UI-thread runnable, and the promise is then
     * never settled.
     */
    @ReactMethod
    public void authorize(final int platform, final Promise promise) {
        // The SDK opens platform screens from the activity, so the call is made on the UI thread,
        // not on the bridge thread.
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UMShareAPI.get(getReactApplicationContext()).doOauthVerify(getCurrentActivity(), SHARE_MEDIA.values()[platform],
                        new ShareAuthListener(UmengShareModule.this, platform, promise));
            }
        });
    }

    /**
     * The same platform-index rule as authorize applies. The result reaches JS through the promise
     * that ShareAuthResultListener holds.
     */
    @ReactMethod
    public void getPlatformInfo(final int platform, final Promise promise) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UMShareAPI.get(getReactApplicationContext()).getPlatformInfo(getCurrentActivity(), SHARE_MEDIA.values()[platform],
                        new ShareAuthResultListener(UmengShareModule.this, platform, promise));
            }
        });
    }

    /**
     * Removes the platform's authorization. DeleteAuthListener settles the promise.
     */
    @ReactMethod
    public void deleteAuth(final int platform, final Promise promise) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UMShareAPI.get(getReactApplicationContext()).deleteOauth(getCurrentActivity(), SHARE_MEDIA.values()[platform],
                        new DeleteAuthListener(UmengShareModule.this, platform, promise));
            }
        });
    }
}
