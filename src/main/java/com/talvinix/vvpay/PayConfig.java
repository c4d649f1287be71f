/*
 * Static holder for the server endpoints. The setters store raw bases, and the getters append
 * fixed paths. The success and pay-info getters return an empty string when baseUrl is empty, and
 * the referer falls back to baseUrl when none was set.
 */
package com.talvinix.vvpay;

import android.text.TextUtils;

public class PayConfig {
    public static final String TAG = "VVPay";
    public static final boolean DEBUG_MODE = true;

    private static String queryBaseUrl;
    private static String baseUrl;
    private static String h5PayReferer;

    public static void setQueryBaseUrl(String queryBaseUrl) {
        PayConfig.queryBaseUrl = queryBaseUrl;
    }

    public static void setH5PayReferer(String h5PayReferer) {
        PayConfig.h5PayReferer = h5PayReferer;
    }

    public static void setBaseUrl(String baseUrl) {
        PayConfig.baseUrl = baseUrl;
    }

    // /pay/vvpaysuccess
    public static String getSuccessUrl() {
        if (TextUtils.isEmpty(baseUrl)) {
            return "";
        }
        // The trailing slash is added to the stored baseUrl itself, so later calls see the
        // normalized value; a base x becomes x/pay/vvpaysuccess.
        if (!baseUrl.endsWith("/")) {
            baseUrl += "/";
        }
        return baseUrl + "pay/vvpaysuccess";
    }

    public static String getH5PayReferer() {
        if (TextUtils.isEmpty(h5PayReferer)) {
            return baseUrl;
        }
        return h5PayReferer;
    }

    public static String getQueryUrl() {
        // Unlike the other getters, there is no empty check here, and a slash is always inserted
        // before the path.
        return queryBaseUrl + "/QueryOrderState.do";
    }

    public static String getPayInfoUrl() {
        if (TextUtils.isEmpty(baseUrl)) {
            return "";
        }
        if (!baseUrl.endsWith("/")) {
            baseUrl += "/";
        }
        return baseUrl + "pay/payInfo";
    }

}
