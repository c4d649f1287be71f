/*
 * Decides, link by link, whether the WebView loads it. Returning false lets http and https pages
 * load in place. Returning true stops the load once an ACTION_VIEW intent has been tried.
 */
package com.talvinix.vvpay.web;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Loads http(s) links in the page and hands other schemes to the app that takes them.
 */
public class UrlWebViewClient extends WebViewClient {
    protected final Activity activity;

    public UrlWebViewClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // This is a prefix check, so "https" also stays in the page.
        if (url.startsWith("http")) {
            return false;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        return true;
    }
}
