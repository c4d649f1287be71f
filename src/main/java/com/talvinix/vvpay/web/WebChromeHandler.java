/*
 * Connects a page's file input to the system chooser. onShowFileChooser stores the page's callback
 * and starts the chooser. The hosting activity must forward its activity results to
 * onFileChooserResult, or the page never gets an answer.
 */
package com.talvinix.vvpay.web;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Lets the page choose a file: the chooser's result is handed back to the page.
 */
public class WebChromeHandler extends WebChromeClient {
    /**
     * Lets onFileChooserResult ignore other activity results.
     */
    private static final int FILE_CHOOSER_REQUEST = 0x4643;
    private final Activity activity;
    private ValueCallback<Uri[]> filePathCallback;

    public WebChromeHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams params) {
        // A second request before the first returns replaces the stored callback.
        filePathCallback = callback;
        activity.startActivityForResult(params.createIntent(), FILE_CHOOSER_REQUEST);
        return true;
    }

    public void onFileChooserResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != FILE_CHOOSER_REQUEST || filePathCallback == null) {
            return;
        }
        // parseResult gives null when the pick is cancelled, which still completes the page's
        // request.
        filePathCallback.onReceiveValue(FileChooserParams.parseResult(resultCode, data));
        // Cleared so that a repeated result can't be delivered twice.
        filePathCallback = null;
    }
}
