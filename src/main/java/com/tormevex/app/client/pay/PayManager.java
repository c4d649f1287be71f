/*
 * Picks a payment handler by channel and forwards pay and close calls to it. Both the single
 * instance and the handler are static. Each getInstance call therefore replaces the handler for
 * every caller, and the last channel asked for wins.
 */
package com.tormevex.app.client.pay;

import android.app.Activity;

public class PayManager {
    public PayChannel payChannel;
    public static PayManager instance;
    public static PayHandler handler;

    private PayManager() {
    }

    public static PayManager getInstance(PayChannel channel) {
        if (instance == null) {
            instance = new PayManager();
        }
        instance.createHandler(channel);
        return instance;
    }

    private PayHandler createHandler(PayChannel channel) {
        // A null channel matches neither branch and keeps the previous handler.
        if (PayChannel.ALIPAY == channel) {
            handler = new AliPayChannel();
        } else if (PayChannel.WFTONGPAY == channel) {
            handler = new WftPayChannel();
        }
        return handler;
    }

    public void close(Activity activity, String outTradeNo) {
        handler.close(activity);
    }

    public void pay(Activity activity, String url, PayOrderInfo orderInfo, PayCallback callback) {
        // The handler is a raw type, so orderInfo must be the subclass that handler expects,
        // AliPayOrder or WftPayOrder; otherwise the cast inside the handler fails.
        handler.payWithCallback(activity, url, orderInfo, callback);
    }

    public interface PayCallback {
        void onSuccess(PayChannel channel, String ret);

        void onFailure(PayChannel channel, String error);
    }
}
