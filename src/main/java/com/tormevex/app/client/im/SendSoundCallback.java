/*
 * Settles the promise of the sound task it holds. On success it resolves with the module's map of
 * the sent message; on error it rejects with the SDK code as a string and its description, logging
 * the target. Progress is ignored.
 */
package com.tormevex.app.client.im;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;

class SendSoundCallback implements V2TIMSendCallback<V2TIMMessage> {

    final SendSoundTask task;

    SendSoundCallback(SendSoundTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(V2TIMMessage v2TIMMessage) {
        task.module.logIMStep("IM sendSoundWithCustom onSuccess id = " + task.target);
        task.promise.resolve(task.module.createMsg(v2TIMMessage));
    }

    @Override
    public void onError(int i, String s) {
        task.module.logIMStep("IM sendSoundWithCustom onError code = " + i + " desc = " + s + " id = " + task.target);
        task.promise.reject(String.valueOf(i), s);
    }

    @Override
    public void onProgress(int i) {
    }
}
