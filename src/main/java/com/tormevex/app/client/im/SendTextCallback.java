/*
 * Settles a SendMessageTask's promise once the built message is sent. It resolves with the
 * module's map of the sent message, or rejects with the SDK code as a string and its description,
 * logging the target id each time.
 */
package com.tormevex.app.client.im;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;

class SendTextCallback implements V2TIMSendCallback<V2TIMMessage> {

    final SendMessageTask task;

    SendTextCallback(SendMessageTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(V2TIMMessage v2TIMMessage) {
        task.module.logIMStep("IM sendText onSuccess id = " + task.targetId);
        task.promise.resolve(task.module.createMsg(v2TIMMessage));
    }

    @Override
    public void onError(int i, String s) {
        task.module.logIMStep("IM sendText onError code = " + i + " desc = " + s + " id = " + task.targetId);
        task.promise.reject(String.valueOf(i), s);
    }

    @Override
    public void onProgress(int i) {
    }
}
