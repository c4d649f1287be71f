/*
 * Handles the order request made by WftPayChannel.pay, passing a non-empty response to
 * startWftPay. A request error goes to the static WftPayChannel.callback. An empty response or a
 * JSONException only shows a toast.
 */
package com.tormevex.app.client.pay;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.tormevex.app.client.logging.RequestManager;
import com.tormevex.app.client.logging.ToastUtils;

import org.json.JSONException;

class WftPayCallback implements RequestManager.Callback {
    final WftPayChannel channel;
    final Activity activity;

    WftPayCallback(WftPayChannel wftPayChannel, Activity activity) {
        this.channel = wftPayChannel;
        this.activity = activity;
    }

    @Override
    public void onFailure(int errcode, String errmsg) {
        WftPayChannel.callback.onFailure(PayChannel.WFTONGPAY, errmsg);

    }

    @Override
    public void onSuccess(String result) {
        try {
            Log.i("WFT", " onSuccess" + result);

            if (!TextUtils.isEmpty(result)) {
                channel.startWftPay(activity, result);
            } else {
                ToastUtils.showToast(activity, "请求订单号失败");
            }
        } catch (JSONException e) {
            ToastUtils.showToast(activity, "请求订单号失败");
        }
    }
}
