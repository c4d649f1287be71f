/*
 * Settles a SendImageTask's promise. On success it resolves with the module's map of the sent
 * message; on error it rejects with the SDK code as a string and its description. Upload progress
 * is ignored.
 */
package com.tormevex.app.client.im;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;

class SendImageCallback implements V2TIMSendCallback<V2TIMMessage> {

    final SendImageTask task;

    SendImageCallback(SendImageTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(V2TIMMessage v2TIMMessage) {
        task.module.logIMStep("IM sendImageWithCustom onSuccess id = " + task.target);
        task.promise.resolve(task.module.createMsg(v2TIMMessage));
    }

    @Override
    public void onError(int i, String s) {
        task.module.logIMStep("IM sendImageWithCustom onError code = " + i + " desc = " + s + " id = " + task.target);
        task.promise.reject(String.valueOf(i), s);
    }

    @Override
    public void onProgress(int i) {
    }
}
