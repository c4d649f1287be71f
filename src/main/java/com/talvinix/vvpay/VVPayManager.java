/*
 * Singleton that turns stored launch-scheme data into a pay session. init reads the schemeData
 * preference and URL-decodes it. When its page parameter is vvPay, init keeps the other parameters
 * and removes the preference. payIfNeeded then opens VVPayActivity on the pay-info URL with those
 * parameters, once per set of parameters. launchPackage returns to the app named by appPackage
 * through a posted runnable.
 */
package com.talvinix.vvpay;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.talvinix.vvpay.a.LogUtil;
import com.talvinix.vvpay.a.ThreadUtil;
import com.talvinix.vvpay.a.ToastUtil;
import com.talvinix.vvpay.a.UrlUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Map;

public class VVPayManager {

    public static final String PAGE_VV_PAY = "vvPay";
    private static VVPayManager INSTANCE = new VVPayManager();
    private String appId;
    private String appSecret;
    private PayDataListener resultListener;
    /**
     * Stops payIfNeeded from opening the pay page twice for one set of parameters; init resets it
     * when new vvPay parameters arrive.
     */
    private boolean payStarted = false;
    /**
     * Query parameters from the scheme data without page; null until init finds a vvPay page.
     * LaunchAppRunnable also reads appPackage from here.
     */
    Map<String, String> params;


    private VVPayManager() {
    }

    public void payIfNeeded(Activity activity) throws Exception {
        if (this.params == null) {
            return;
        }
        if (this.payStarted) {
            return;
        }
        LogUtil.error("doPayIfNeed:");

        // All three endpoints must be http URLs. Otherwise a toast is shown and the app is
        // relaunched after 1200 ms instead of paying.
        if (!UrlUtil.isHttpUrl(PayConfig.getPayInfoUrl()) ||
                !UrlUtil.isHttpUrl(PayConfig.getSuccessUrl()) ||
                !UrlUtil.isHttpUrl(PayConfig.getQueryUrl())) {
            ToastUtil.showLong(activity, "无效的支付参数,尝试返回游戏");
            ThreadUtil.postDelayed(new DelayedLaunchRunnable(this, activity), 1200);
            return;
        }
        // Parameters are URL-encoded as UTF-8 after a ?, and payStarted is set only once the start
        // call has returned.
        String payUrl = PayConfig.getPayInfoUrl() + "?" + UrlUtil.buildEncodedQuery(this.params, "utf-8");
        VVPayActivity.start(activity, VVPayActivity.TYPE_PAY, payUrl);
        this.payStarted = true;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public PayDataListener getResultListener() {
        return resultListener;
    }

    public static VVPayManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, String appSecret) throws UnsupportedEncodingException {
        SharedPreferences spf = context.getSharedPreferences("schemeData", Context.MODE_PRIVATE);
        String schemeData = spf.getString("schemeData", null);
        if (schemeData != null) {
            // The stored value is URL-decoded once here before parseQuery splits it into
            // parameters.
            schemeData = URLDecoder.decode(schemeData, "utf-8");
            LogUtil.error("VV支付协议数据:" + schemeData);
            Map<String, String> params = UrlUtil.parseQuery(schemeData);
            String page = params.get("page");
            if (PAGE_VV_PAY.equals(page)) {
                params.remove("page");
                this.payStarted = false;
                this.params = params;
                // The preference is removed only when it held a vvPay page, so other scheme data
                // stays stored.
                spf.edit().remove("schemeData").apply();
            }
        }
        this.appId = appId;
        this.appSecret = appSecret;
    }

    public String getAppId() {
        return appId;
    }

    public void launchPackage(final Activity activity) {
        try {
            ThreadUtil.post(new LaunchAppRunnable(this, activity));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setResultListener(PayDataListener resultListener) {
        this.resultListener = resultListener;
    }

    public interface PayDataListener {
        void onDataReceived(String data);
    }
}
