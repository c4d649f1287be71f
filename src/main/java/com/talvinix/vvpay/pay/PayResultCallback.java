package com.talvinix.vvpay.pay;

/**
 * The result of a channel's pay: 1 paid, anything else not.
 */
public interface PayResultCallback {
    void onPayResult(int result);
}
