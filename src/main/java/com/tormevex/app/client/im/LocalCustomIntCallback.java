/*
 * Handles the findMessages answer for SetLocalCustomIntTask. It writes customInt onto the first
 * message found and resolves the task's promise with 0. Unlike the cloud custom data path, no
 * modifyMessage call follows, so the promise resolves as soon as the value is set on the message
 * object.
 */
package com.tormevex.app.client.im;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.List;

class LocalCustomIntCallback implements V2TIMValueCallback<List<V2TIMMessage>> {

    final SetLocalCustomIntTask task;

    LocalCustomIntCallback(SetLocalCustomIntTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
        // A null or empty result means no message matched msgId. The promise is rejected with code
        // "-1".
        if (null == v2TIMMessages || v2TIMMessages.size() == 0) {
            task.promise.reject("-1", "找不到消息 msgId = " + task.msgId);
            task.module.logIMStep("setLocalCustomInt findMessages 找不到消息 msgId = " + task.msgId);
            return;
        }
        V2TIMMessage msg = v2TIMMessages.get(0);
        msg.setLocalCustomInt(task.customInt);
        task.promise.resolve(0);
        task.module.logIMStep("setLocalCustomInt onSuccess msgId = " + task.msgId + " setLocalCustomInt " + task.customInt);

    }

    @Override
    public void onError(int i, String s) {
        // The SDK's numeric code is only logged; the promise gets "-1" with the SDK's description.
        task.module.logIMStep("setLocalCustomInt findMessages onError code = " + i + " desc = " + s + " msgId = " + task.msgId);
        task.promise.reject("-1", s);
    }

}
