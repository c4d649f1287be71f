/*
 * Contract shared by AliPayChannel and WftPayChannel, each typed to its own PayOrderInfo subclass.
 */
package com.tormevex.app.client.pay;

import android.app.Activity;

public interface PayHandler<T extends PayOrderInfo> {
    // 支付前的远程操作
    void pay(Activity activity, String url, T body);

    void close(Activity activity);

    void payWithCallback(Activity activity, String url, T body, PayManager.PayCallback callback);
}
