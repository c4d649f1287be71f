/*
 * Runs a payment on the WFTONGPAY channel. pay posts the order through RequestManager, and
 * WftPayCallback hands the JSON reply to startWftPay. startWftPay builds a c_2 request from
 * payChannelData.token_id and posts WftPayRunnable to the UI thread. The outcome arrives later
 * through onActivityResult, which reports to the static callback stored by payWithCallback.
 */
package com.tormevex.app.client.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.tormevex.app.client.logging.DeviceInfo;
import com.tormevex.app.client.logging.RequestManager;
import com.tormevex.app.client.logging.ToastUtils;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class WftPayChannel implements PayHandler<WftPayOrder>, ActivityResultListener {
    private static String logTag;
    /**
     * Static, so every WftPayChannel shares it; the latest payWithCallback overwrites it, and both
     * onActivityResult and WftPayCallback read it.
     */
    public static PayManager.PayCallback callback;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // With no data or no extras, nothing is reported and the PayCallback is not called for
        // this result.
        if (data == null || data.getExtras() == null) {
            return;
        }
        String returnCode = data.getExtras().getString("resultCode");
        Log.i("WFT", returnCode + "requestCode " + requestCode);
        // Only a resultCode equal to "success", ignoring case, succeeds. For example, "SUCCESS"
        // succeeds, while null, "" or "fail" all go to onFailure.
        if (TextUtils.isEmpty(returnCode) || !returnCode.equalsIgnoreCase("success")) {//支付返回失败
            callback.onFailure(PayChannel.WFTONGPAY, "failed");
            Log.i("WFT", returnCode);

        } else {//支付返回成功
            callback.onSuccess(PayChannel.WFTONGPAY, "success");
            Log.i("WFT", returnCode);

        }
    }

    @Override
    public void pay(final Activity activity, final String url, final WftPayOrder body) {
        Log.i("WFT", " doGetOrderID" + logTag);
        RequestManager.getInstance().request(url, buildParams(activity, body), new WftPayCallback(this, activity));
    }


    @Override
    public void payWithCallback(Activity activity, String url, WftPayOrder body, PayManager.PayCallback callback) {
        WftPayChannel.callback = callback;
        pay(activity, url, body);
    }

    @Override
    public void close(Activity activity) {
    }

    void startWftPay(final Activity activity, final String response) throws JSONException {
        g.z.a.a.c_2 req = new g.z.a.a.c_2();
        // Parsed outside the try, so a reply that is not a JSON object throws JSONException to
        // WftPayCallback, which shows the toast.
        JSONObject jsRet = new JSONObject(response);
        try {
            //1.并通过一个服务拿到所需要的token值
            JSONObject payChannelData = (JSONObject) jsRet.get("payChannelData");
            Log.i("token_ID", payChannelData.getString("token_id"));
            req.q(payChannelData.getString("token_id"));
            req.s(g.z.a.a_2.u);
            //2.并将拿到的正确的token给sdk,进行调用支付
            //2.1 新建任务
            Runnable runnable = new WftPayRunnable(this, activity, req);
            // Runs WftPayRunnable on the UI thread: right away if already on it, otherwise posted
            // to that thread's queue.
            activity.runOnUiThread(runnable);
        } catch (Exception e) {
            // A missing payChannelData or token_id, or any other failure after parsing, shows a
            // toast and calls no PayCallback.
            ToastUtils.showToast(activity, "请求订单号失败");
        }
    }

    public Map<String, String> buildParams(Context context, WftPayOrder order) {
        // Uses the same keys as the Alipay map except for two: paytype gets the enum name
        // WFTONGPAY, and payChannel is "1". TreeMap keeps the keys sorted.
        Map<String, String> params = new TreeMap<>();
        params.put("appId", order.getAppId());
        params.put("appKey", order.getAppKey());
        params.put("mcid", order.getMcid());
        params.put("scid", order.getScid());
        params.put("money", order.getAmount() + "");
        params.put("productId", order.getProductId() + "");
        params.put("productName", order.getProductName());
        params.put("userId", order.getUserId());
        params.put("userName", order.getUserName());
        params.put("paytype", PayChannel.WFTONGPAY + "");
        params.put("payChannel", "1");
        params.put("deviceId", DeviceInfo.getDeviceId(context));
        params.put("deviceType", "1");
        params.put("appName", DeviceInfo.getAppName(context));
        params.put("appPackage", DeviceInfo.getAppPackage(context));
        params.put("payInside", "1");
        params.put("platformId", "VV");
        params.put("extension", order.getExtension());

        return params;
    }
}
