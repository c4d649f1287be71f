/*
 * Worker thread for HttpUtil.postAsync: run performs one blocking HttpUtil.post, so the callback
 * is invoked on this thread, not the main thread, and an exception that escapes post is reported
 * as onFailure when a callback is present.
 */
package com.talvinix.vvpay.a;

import java.util.Map;

final class HttpPostThread extends Thread {
    final String url;
    final Map params;
    final HttpUtil.HttpCallback callback;

    HttpPostThread(String url, Map params, HttpUtil.HttpCallback callback) {
        this.url = url;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            HttpUtil.post(this.url, this.params, this.callback);
        } catch (Exception e) {
            e.printStackTrace();
            if (this.callback != null) {
                this.callback.onFailure();
            }
        }
    }
}
