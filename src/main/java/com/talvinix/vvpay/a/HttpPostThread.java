package com.talvinix.vvpay.a;

import java.util.Map;

/**
 * Runs HttpUtil.post on its own thread, so the callback fires on this worker thread, not the main
 * thread.
 */
final class HttpPostThread extends Thread {
    final String url;
    final Map params;
    final HttpUtil.HttpCallback callback;

    HttpPostThread(String url1, Map params1, HttpUtil.HttpCallback callback1) {
        this.url = url1;
        this.params = params1;
        this.callback = callback1;
    }

    @Override
    public void run() {
        try {
            HttpUtil.post(this.url, this.params, this.callback);
        } catch (Exception e) {
            e.printStackTrace();
            // Ensures the callback still hears of a failure if an exception escapes post.
            if (this.callback != null) {
                this.callback.onFailure();
            }
        }
    }
}
