/*
 * Turns the SDK's message list into a JS array, one createMsg map per message in SDK order. It
 * then logs the count and resolves, or on error logs and rejects, the promise of the
 * GetHistoryMessagesTask it was built with.
 */
package com.tormevex.app.client.im;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableArray;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.List;

/**
 * Settles the group history promise with the messages, as createMsg maps.
 */
class GroupHistoryCallback implements V2TIMValueCallback<List<V2TIMMessage>> {
    final GetHistoryMessagesTask task;

    GroupHistoryCallback(GetHistoryMessagesTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(List<V2TIMMessage> messages) {
        WritableArray array = Arguments.createArray();
        // The SDK's order is kept, so index 0 in JS is the first message returned.
        for (V2TIMMessage message : messages) {
            array.pushMap(task.module.createMsg(message));
        }
        // The log is written only after every message has been mapped.
        task.module.logIMStep("getGroupHistoryMessageList onSuccess id = " + task.groupId + " size = " + messages.size());
        task.promise.resolve(array);
    }

    @Override
    public void onError(int code, String desc) {
        task.module.logIMStep("getGroupHistoryMessageList onError code = " + code + " desc = " + desc + " id = " + task.groupId);
        // As in the other IM callbacks, JS gets code "-1" and the SDK's code appears only in the
        // log.
        task.promise.reject("-1", desc);
    }
}
