/*
 * A Runnable that opens one login page on the UI thread, chosen by an int constant. The real-name
 * page gets its own action listener and callbacks. One-click and WSX share another set and differ
 * only in the dialog AuthDialogFactory builds. The dialog and every callback receive the same
 * promise.
 */
package com.tormevex.app.client.modules;

import android.app.Activity;

import com.facebook.react.bridge.Promise;

/**
 * Opens one of the login pages on the UI thread: one-click, WSX or real-name bind.
 */
class ShanYanOpenAuthTask implements Runnable {
    /**
     * Any value other than WSX_LOGIN or REAL_NAME falls through to the one-click page; for
     * example, 7 opens one-click.
     */
    static final int ONE_KEY_LOGIN = 0;
    static final int WSX_LOGIN = 1;
    static final int REAL_NAME = 2;
    final ShanYanModule module;
    final int page;
    final String userAgreementUrl;
    final String privacyPolicyUrl;
    final Promise promise;

    ShanYanOpenAuthTask(ShanYanModule module, int page, String userAgreementUrl, String privacyPolicyUrl, Promise promise) {
        this.module = module;
        this.page = page;
        this.userAgreementUrl = userAgreementUrl;
        this.privacyPolicyUrl = privacyPolicyUrl;
        this.promise = promise;
    }

    @Override
    public void run() {
        // The activity is read on the UI thread when the task runs. It can be null and is passed
        // to the factory as is.
        Activity activity = module.getCurrentActivity();
        if (page == REAL_NAME) {
            ShanYanModule.openAuth(AuthDialogFactory.createRealNameDialog(activity, userAgreementUrl, privacyPolicyUrl, promise),
                    new ShanYanResultIgnoringCallback(module), new ShanYanAuthCallback(module, promise), new ShanYanTokenCallback(module, promise));
        } else {
            ShanYanModule.openAuth(page == WSX_LOGIN
                            ? AuthDialogFactory.createWsxLoginDialog(activity, userAgreementUrl, privacyPolicyUrl, promise)
                            : AuthDialogFactory.createOneKeyLoginDialog(activity, userAgreementUrl, privacyPolicyUrl, promise),
                    new ShanYanEmptyCallback(module), new ShanYanAuthPageCallback(module, promise), new ShanYanOneClickLoginCallback(module, promise));
        }
    }
}
