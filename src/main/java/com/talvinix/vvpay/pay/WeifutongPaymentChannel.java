/*
 * Starts a SwiftPass plugin payment. PaymentChannel delivers the outcome, matching results by the
 * plugin's request code.
 */
package com.talvinix.vvpay.pay;

import android.app.Activity;

import lib.swiftpass.pay.PayPlugin;
import lib.swiftpass.pay.model.OrderParams;

/**
 * Pays a SwiftPass (Weifutong) mini-program order.
 */
public class WeifutongPaymentChannel extends PaymentChannel {
    public WeifutongPaymentChannel() {
        super(PayPlugin.REQUEST_CODE);
    }

    public void pay(Activity activity, PayResultCallback callback, OrderParams params) {
        // The callback is stored before pay so that onActivityResult finds it when the result
        // arrives.
        setCallback(callback);
        PayPlugin.pay(activity, params);
    }
}
