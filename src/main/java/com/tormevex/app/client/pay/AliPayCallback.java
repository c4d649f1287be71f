/*
 * Handles the order request made by AliPayChannel.pay. A non-empty response goes to startAliPay,
 * which starts the payment. An empty response, or an exception that escapes startAliPay, only
 * shows a toast, so the channel's PayCallback hears nothing in those cases.
 */
package com.tormevex.app.client.pay;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.tormevex.app.client.logging.RequestManager;
import com.tormevex.app.client.logging.ToastUtils;

class AliPayCallback implements RequestManager.Callback {
    final AliPayChannel channel;
    final Activity activity;

    AliPayCallback(AliPayChannel aliPayChannel, Activity activity) {
        this.channel = aliPayChannel;
        this.activity = activity;
    }

    @Override
    public void onFailure(int errcode, String errmsg) {
        // Reads channel.callback, which payWithCallback sets before the request is sent.
        channel.callback.onFailure(PayChannel.ALIPAY, errmsg);
    }

    @Override
    public void onSuccess(String result) {

        try {
            Log.i("AILI", " onSuccess" + result);

            if (!TextUtils.isEmpty(result)) {
                channel.startAliPay(activity, result);
            } else {
                ToastUtils.showToast(activity, "请求订单号失败");
            }
        } catch (Exception e) {
            ToastUtils.showToast(activity, "请求订单号失败");
        }
    }
}
