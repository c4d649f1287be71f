/*
 * Runs an Alipay payment in two steps. First, pay posts the order as a sorted parameter map
 * through RequestManager, and AliPayCallback feeds the server's JSON reply to startAliPay. Then
 * startAliPay pulls payChannelData.orderString and hands it to AliPayRunnable on a new thread,
 * which reports the outcome through the PayCallback that payWithCallback stored.
 */
package com.tormevex.app.client.pay;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.tormevex.app.client.logging.DeviceInfo;
import com.tormevex.app.client.logging.RequestManager;
import com.tormevex.app.client.logging.ToastUtils;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AliPayChannel implements PayHandler<AliPayOrder> {
    private static String logTag;
    /**
     * This is an instance field, so only this channel's runnable and request callback see it;
     * PayManager makes a new channel on each getInstance.
     */
    public PayManager.PayCallback callback;

    @Override
    public void pay(final Activity activity, final String url, final AliPayOrder body) {
        Log.i("AILI", " doGetOrderID");

        RequestManager.getInstance().request(url, buildParams(activity, body),
                new AliPayCallback(this, activity));
    }

    @Override
    public void payWithCallback(Activity activity, String url, AliPayOrder body, PayManager.PayCallback callback) {
        // The callback must be stored before pay, since both AliPayCallback and AliPayRunnable
        // read it.
        this.callback = callback;
        pay(activity, url, body);
    }

    @Override
    public void close(Activity activity) {
    }

    public void startAliPay(final Activity activity, final String response) {
        try {
            if (TextUtils.isEmpty(response)) {
                ToastUtils.showToast(activity, "请求订单号失败");
                return;
            }
            // Expects a reply shaped like {"payChannelData":{"orderString":...}}. A missing key
            // throws JSONException, which is only printed here, with no toast and no PayCallback
            // call. A payChannelData that is not an object throws ClassCastException, which
            // AliPayCallback turns into a toast.
            JSONObject jsRet = new JSONObject(response);
            JSONObject payChannelData = (JSONObject) jsRet.get("payChannelData");
            final String orderString = payChannelData.getString("orderString");
            if (TextUtils.isEmpty(orderString)) {
                ToastUtils.showToast(activity, "请求订单号失败");
                return;
            }
            Log.i("PayModal", " AliOrder" + response);
            Log.i("ALIPay", orderString);
            //2.1 新建任务，自动执行
            Runnable runnable = new AliPayRunnable(this, activity, orderString);
            // AliPayRunnable runs on this new thread, so the PayCallback methods are called off
            // the UI thread.
            new Thread(runnable).start();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public Map<String, String> buildParams(Context context, AliPayOrder order) {
        // TreeMap keeps the keys in alphabetical order.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("appId", order.getAppId());
        params.put("appKey", order.getAppKey());
        params.put("mcid", order.getMcid());
        params.put("scid", order.getScid());
        // Concatenation turns the int into text, so 100 becomes "100"; a null productId on the
        // next line becomes the text "null".
        params.put("money", order.getAmount() + "");
        params.put("productId", order.getProductId() + "");
        params.put("productName", order.getProductName());
        params.put("userId", order.getUserId());
        params.put("userName", order.getUserName());
        params.put("paytype", PayChannel.ALIPAY + "");
        params.put("payChannel", "2");
        params.put("deviceId", DeviceInfo.getDeviceId(context));
        params.put("deviceType", "1");
        params.put("appName", DeviceInfo.getAppName(context));
        params.put("appPackage", DeviceInfo.getAppPackage(context));
        params.put("payInside", "1");
        params.put("platformId", "VV");
        params.put("extension", order.getExtension());
        params.toString();
        return params;
    }
}
