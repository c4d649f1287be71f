/*
 * Second step of downloadSound: it receives findMessages' result for a single msgId. It either
 * starts the sound download or rejects the task's promise and logs why.
 */
package com.tormevex.app.client.im;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.List;

/**
 * The message found: its sound is downloaded (DownloadSoundCallback); no message, or one with no
 * sound, rejects with "-1".
 */
class DownloadSoundRequest implements V2TIMValueCallback<List<V2TIMMessage>> {
    final DownloadSoundTask task;

    DownloadSoundRequest(DownloadSoundTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(List<V2TIMMessage> messages) {
        // Only the first returned message is checked; a null list, an empty list, or a first
        // message with no sound element all count as not found.
        if (messages == null || messages.isEmpty() || messages.get(0).getSoundElem() == null) {
            task.module.logIMStep("downloadSound findMessages no sound msgId = " + task.msgId);
            task.promise.reject("-1", "找不到消息 msgId = " + task.msgId);
            return;
        }
        // The file is written to the task's path, and DownloadSoundCallback, which holds this
        // request and through it the task, settles the promise.
        messages.get(0).getSoundElem().downloadSound(task.path, new DownloadSoundCallback(this));
    }

    @Override
    public void onError(int code, String desc) {
        task.module.logIMStep("downloadSound findMessages onError code = " + code + " desc = " + desc + " msgId = " + task.msgId);
        // The SDK's numeric code is only logged; JS always receives "-1" together with the SDK's
        // description.
        task.promise.reject("-1", desc);
    }
}
