package com.talvinix.vvpay.pay;

import android.app.Activity;

import ipaynow.sdk.IpaynowPay;

/**
 * Pays an IPayNow mini-program order, given as the pay link's query string.
 */
public class IpaynowPaymentChannel extends PaymentChannel {
    public IpaynowPaymentChannel() {
        super(IpaynowPay.REQUEST_CODE);
    }

    public void pay(Activity activity, PayResultCallback callback, String payInfo) {
        setCallback(callback);
        IpaynowPay.pay(activity, payInfo);
    }
}
