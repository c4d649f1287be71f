/*
 * Drives the OneKeyLoginManager singleton for JS. getPhoneInfo prefetches through
 * ShanYanPrefetchListener, and checkLocalNumber starts authentication with
 * ShanYanQuickLoginCallback, both on the calling thread. The three open methods post a
 * ShanYanOpenAuthTask to the UI thread with a page constant. The task builds the page and calls
 * openAuth.
 */
package com.tormevex.app.client.modules;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;

import g.j.a.OneKeyLoginManager;
import g.j.a.e.a_2;
import g.j.a.e.g_2;
import g.j.a.e.h_2;

/**
 * One-click login with the phone's own number: prefetch, the login pages (one-click, WSX and
 * real-name bind, as AuthDialogFactory builds them) and the local-number check.
 */
public class ShanYanModule extends ReactContextBaseJavaModule {

    public ShanYanModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "ShanYanModule";
    }

    @ReactMethod
    public void getPhoneInfo(Promise promise) {
        OneKeyLoginManager.getInstance().getPhoneInfo(new ShanYanPrefetchListener(this, promise));
    }

    /**
     * Order matters here. The theme and action listener are stored on the manager before
     * openLoginAuth, so the page opens with them. Because the manager is shared, each call
     * replaces what the previous page set.
     */
    static void openAuth(g.j.a.f.d_2 page, a_2 actionListener, h_2 pageCallback, g_2 resultCallback) {
        OneKeyLoginManager manager = OneKeyLoginManager.getInstance();
        manager.setAuthThemeConfig(page);
        manager.setActionListener(actionListener);
        manager.openLoginAuth(true, pageCallback, resultCallback);
    }

    @ReactMethod
    public void openLoginAuth(final String userAgreementUrl, final String privacyPolicyUrl, final Promise promise) {
        // The page constant picks the dialog the task builds. The URLs and the promise are passed
        // on unchanged.
        UiThreadUtil.runOnUiThread(new ShanYanOpenAuthTask(this, ShanYanOpenAuthTask.ONE_KEY_LOGIN, userAgreementUrl, privacyPolicyUrl, promise));
    }

    @ReactMethod
    public void openWsxLoginAuth(final String userAgreementUrl, final String privacyPolicyUrl, final Promise promise) {
        UiThreadUtil.runOnUiThread(new ShanYanOpenAuthTask(this, ShanYanOpenAuthTask.WSX_LOGIN, userAgreementUrl, privacyPolicyUrl, promise));
    }

    @ReactMethod
    public void openRealNameAuth(final String userAgreementUrl, final String privacyPolicyUrl, final Promise promise) {
        UiThreadUtil.runOnUiThread(new ShanYanOpenAuthTask(this, ShanYanOpenAuthTask.REAL_NAME, userAgreementUrl, privacyPolicyUrl, promise));
    }

    @ReactMethod
    public void checkLocalNumber(Promise promise) {
        OneKeyLoginManager.getInstance().startAuthentication(new ShanYanQuickLoginCallback(this, promise));
    }
}
