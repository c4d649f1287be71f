/*
 * Exposes three pay routes to JS. alipay runs AlipayPayTask on an RxJava io thread. vvPay
 * configures the VVPay SDK on the UI thread, starts its pay and reports through a JS callback.
 * nativePay builds an order for the chosen channel from the JS map, hands it to PayManager and
 * settles the promise from its callback. The module registers itself as an activity listener when
 * constructed, so activity results go to PayManager.handler when that handler implements
 * ActivityResultListener.
 */
package com.tormevex.app.client.modules;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.bridge.WritableMap;
import com.talvinix.vvpay.PayConfig;
import com.talvinix.vvpay.VVPayManager;
import com.tormevex.app.client.pay.ActivityResultListener;
import com.tormevex.app.client.pay.AliPayOrder;
import com.tormevex.app.client.pay.PayChannel;
import com.tormevex.app.client.pay.PayManager;
import com.tormevex.app.client.pay.PayOrderInfo;
import com.tormevex.app.client.pay.WftPayOrder;

import io.reactivex.schedulers.Schedulers;

/**
 * Pay for JS: Alipay with an order string, the VVPay H5 pay pages, and native pay through the
 * app's pay server. Activity results reach the native pay channel that waits for one.
 */
public class PayModule extends ReactContextBaseJavaModule implements ActivityEventListener {
    private static final String TAG = "PayModule";

    public PayModule(ReactApplicationContext reactContext) {
        super(reactContext);
        // Each new PayModule instance adds its own listener to the context.
        reactContext.addActivityEventListener(this);
    }

    @Override
    public String getName() {
        return TAG;
    }

    @ReactMethod
    public void alipay(String orderInfo, Promise promise) {
        // The promise travels with the task, which is left to settle it.
        Schedulers.io().scheduleDirect(new AlipayPayTask(this, orderInfo, promise));
    }

    @ReactMethod
    public void vvPay(final String baseUrl, final String queryBaseUrl, final String h5PayReferer, final String appId,
                      final String appSecret, final Callback callback) {
        // Every step below runs on the UI thread. An exception is only logged, so if one is thrown
        // before the result listener is set, the JS callback is never called.
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The PayConfig values are set before init, and the result listener is set
                    // before payIfNeeded starts the pay.
                    PayConfig.setBaseUrl(baseUrl);
                    PayConfig.setQueryBaseUrl(queryBaseUrl);
                    PayConfig.setH5PayReferer(h5PayReferer);
                    VVPayManager.getInstance().init(getReactApplicationContext(), appId, appSecret);
                    VVPayManager.getInstance().setResultListener(new PayResultCallback(PayModule.this, callback));
                    VVPayManager.getInstance().payIfNeeded(getCurrentActivity());
                } catch (Exception e) {
                    Log.e(TAG, "vvPay", e);
                }
            }
        });
    }

    @ReactMethod
    public void nativePay(String channel, final String url, final ReadableMap order, final Promise promise) {
        // valueOf runs on the calling thread before anything is posted. It throws
        // IllegalArgumentException for a name that is not a constant, for example "alipay" in
        // lower case.
        final PayChannel payChannel = PayChannel.valueOf(channel);
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Activity activity = getCurrentActivity();
                // ALIPAY builds an AliPayOrder. Every other channel gets a WftPayOrder.
                PayOrderInfo info = payChannel == PayChannel.ALIPAY ? aliPayOrder(activity, order) : wftPayOrder(activity, order);
                // appId, appKey, mcid and scid are filled the same way for both order types.
                info.setAppId(order.getString("appId"));
                info.setAppKey(order.getString("appKey"));
                info.setMcid(order.getString("mcid"));
                info.setScid(order.getString("scid"));
                // The channel chooses which PayManager instance pays. Its callback reports the
                // channel that was used.
                PayManager.getInstance(payChannel).pay(activity, url, info, new PayManager.PayCallback() {
                    @Override
                    public void onSuccess(PayChannel channel, String ret) {
                        WritableMap map = Arguments.createMap();
                        // JS receives a map with the channel name and the result string.
                        map.putString("channel", channel.name());
                        map.putString("result", ret);
                        promise.resolve(map);
                    }

                    @Override
                    public void onFailure(PayChannel channel, String error) {
                        // The channel name becomes the rejection code.
                        promise.reject(channel.name(), error);
                    }
                });
            }
        });
    }

    private static AliPayOrder aliPayOrder(Activity activity, ReadableMap order) {
        AliPayOrder info = new AliPayOrder(activity);
        // Reads the same fields as wftPayOrder; only the order class differs.
        info.setAmount(order.getInt("amount"));
        info.setProductId(order.getString("productId"));
        info.setProductName(order.getString("productName"));
        info.setUserId(order.getString("userId"));
        info.setUserName(order.getString("userName"));
        info.setExtension(order.getString("extension"));
        return info;
    }

    private static WftPayOrder wftPayOrder(Activity activity, ReadableMap order) {
        WftPayOrder info = new WftPayOrder(activity);
        info.setAmount(order.getInt("amount"));
        info.setProductId(order.getString("productId"));
        info.setProductName(order.getString("productName"));
        info.setUserId(order.getString("userId"));
        info.setUserName(order.getString("userName"));
        info.setExtension(order.getString("extension"));
        return info;
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // handler is a static slot on PayManager. Results go only to a handler that implements
        // ActivityResultListener, and all other activity results are ignored.
        if (PayManager.handler instanceof ActivityResultListener) {
            ((ActivityResultListener) PayManager.handler).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
    }
}
