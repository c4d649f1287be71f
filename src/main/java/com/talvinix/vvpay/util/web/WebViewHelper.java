package com.talvinix.vvpay.util.web;

import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * The settings the pay pages need: JavaScript, DOM storage, and pages that fit the screen.
 */
public class WebViewHelper {
    public static void configure(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }
}
