package com.talvinix.vvpay.pay;

import android.content.Intent;

/**
 * A pay channel whose SDK answers through the pay page's activity result.
 */
public abstract class PaymentChannel {
    private final int requestCode;
    private PayResultCallback callback;

    protected PaymentChannel(int requestCode) {
        this.requestCode = requestCode;
    }

    protected void setCallback(PayResultCallback callback) {
        this.callback = callback;
    }

    /** The SDK's answer: "resultCode" "success" is paid (1); anything else is not (0). */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != this.requestCode || callback == null) {
            return;
        }
        String result = data == null ? null : data.getStringExtra("resultCode");
        callback.onPayResult("success".equalsIgnoreCase(result) ? 1 : 0);
    }
}
