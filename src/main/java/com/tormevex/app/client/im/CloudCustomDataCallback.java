package com.tormevex.app.client.im;

import com.tencent.imsdk.v2.V2TIMCompleteCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.List;

/**
 * Settles the task's promise once findMessages, then modifyMessage, answers; only the first message
 * in the result gets customData, and it is saved through modifyMessage.
 */
class CloudCustomDataCallback implements V2TIMValueCallback<List<V2TIMMessage>>, V2TIMCompleteCallback<V2TIMMessage> {

    final SetCloudCustomDataTask task;

    CloudCustomDataCallback(SetCloudCustomDataTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
        // A null or empty result means no message matched msgId. The promise is rejected with code
        // "-1".
        if (null == v2TIMMessages || v2TIMMessages.size() == 0) {
            task.promise.reject("-1", "找不到消息 msgId = " + task.msgId);
            task.module.logIMStep("setCloudCustomData findMessages 找不到消息 msgId = " + task.msgId);
            return;
        }
        V2TIMMessage msg = v2TIMMessages.get(0);
        msg.setCloudCustomData(task.customData);
        V2TIMManager.getMessageManager().modifyMessage(msg, this);
    }

    @Override
    public void onComplete(int code, String desc, V2TIMMessage message) {
        if (code != 0) {
            task.module.logIMStep("setCloudCustomData modifyMessage onError code = " + code + " desc = " + desc + " msgId = " + task.msgId);
            task.promise.reject("-1", desc);
            return;
        }
        task.promise.resolve(0);
        task.module.logIMStep("setCloudCustomData onSuccess msgId = " + task.msgId + " cloudCustomData " + task.customData);
    }

    @Override
    public void onError(int i, String s) {
        task.module.logIMStep("setCloudCustomData findMessages onError code = " + i + " desc = " + s + " msgId = " + task.msgId);
        // The SDK code i is only logged. JS always gets "-1" plus the SDK description.
        task.promise.reject("-1", s);
    }
}
