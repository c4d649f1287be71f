package com.tormevex.app.client.pay;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.d_2;

import java.util.Map;

class AliPayRunnable implements Runnable {
    final AliPayChannel outer;
    final Activity activity;
    final String orderString;

    AliPayRunnable(AliPayChannel aliPayChannel, Activity activity, String orderString) {
        this.outer = aliPayChannel;
        this.activity = activity;
        this.orderString = orderString;
    }

    @Override
    public void run() {
        d_2 alipay = new d_2(activity);
        // 调用支付接口，获取支付结果
        Map<String, String> r = alipay.c(orderString, true);
        AlipayResultParser parser = new AlipayResultParser(r);
        parser.parse();
        String resultStatus = parser.getResultStatus();

        if (TextUtils.equals(resultStatus, "9000")) {
            outer.callback.onSuccess(PayChannel.ALIPAY, "success");
        } else {
            Log.i("ZFB", resultStatus);
            outer.callback.onFailure(PayChannel.ALIPAY, "failed");
        }
    }
}
