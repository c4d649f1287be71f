/*
 * Settles a LoginTask's promise from the result of the SDK login.
 */
package com.tormevex.app.client.im;

import com.tormevex.app.client.im.push.OfflinePushRegistrar;
import com.tencent.imsdk.v2.V2TIMCallback;

class LoginCallback implements V2TIMCallback {

    final LoginTask task;

    LoginCallback(LoginTask task)
    {
        this.task = task;
    }

    @Override
    public void onSuccess() {
        task.module.logIMStep("IM login onSuccess  userId = " + task.userId);
        // Offline push settings are updated only after a successful login, using the task's app
        // id, cache mode and flags, and before the promise resolves with 0.
        OfflinePushRegistrar.updateOfflinePushConfig(task.appId, task.cacheMode, task.flags);
        task.promise.resolve(0);
    }

    @Override
    public void onError(int i, String s) {
        task.module.logIMStep("IM login onError userId = " + task.userId + " code =" + i + " desc =" + s);
        // The SDK error code becomes the rejection code as a string, so code 123 rejects with
        // "123".
        task.promise.reject(String.valueOf(i), s);
    }
}
