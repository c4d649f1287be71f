/*
 * Settles a LogoutTask's promise. On success it resolves with 0; on failure it rejects with the
 * SDK error code as a string and its description. Both outcomes are logged.
 */
package com.tormevex.app.client.im;

import com.tencent.imsdk.v2.V2TIMCallback;

class LogoutCallback implements V2TIMCallback {

    final LogoutTask task;

    LogoutCallback(LogoutTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess() {
        task.module.logIMStep("IM logout onSuccess");
        task.promise.resolve(0);
    }

    @Override
    public void onError(int i, String s) {
        task.module.logIMStep("IM logout onError code = " + i + " desc =" + s);
        task.promise.reject(String.valueOf(i), s);
    }
}
