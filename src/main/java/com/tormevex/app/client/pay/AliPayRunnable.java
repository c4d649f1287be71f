/*
 * Runs the Alipay step on the thread that AliPayChannel.startAliPay starts. It passes orderString
 * to the d_2 object, parses the returned map with AlipayResultParser, and reports the outcome to
 * the channel's stored PayCallback.
 */
package com.tormevex.app.client.pay;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.d_2;

import java.util.Map;

class AliPayRunnable implements Runnable {
    final AliPayChannel channel;
    final Activity activity;
    final String orderString;

    AliPayRunnable(AliPayChannel aliPayChannel, Activity activity, String orderString) {
        this.channel = aliPayChannel;
        this.activity = activity;
        this.orderString = orderString;
    }

    @Override
    public void run() {
        d_2 alipay = new d_2(activity);
        // 调用支付接口，获取支付结果
        Map<String, String> result = alipay.c(orderString, true);
        AlipayResultParser parser = new AlipayResultParser(result);
        parser.parse();
        String resultStatus = parser.getResultStatus();

        // Only a resultStatus of exactly "9000" counts as success; any other value, including
        // null, goes to onFailure with "failed".
        if (TextUtils.equals(resultStatus, "9000")) {
            channel.callback.onSuccess(PayChannel.ALIPAY, "success");
        } else {
            Log.i("ZFB", resultStatus);
            channel.callback.onFailure(PayChannel.ALIPAY, "failed");
        }
    }
}
