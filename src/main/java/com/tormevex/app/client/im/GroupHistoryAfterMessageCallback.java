/*
 * Forwards both outcomes of a message-list query to a GroupHistoryCallback built for the owner's
 * task, so JS gets the same mapping and the same logging as GroupHistoryCallback produces.
 */
package com.tormevex.app.client.im;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.List;

/**
 * The history before a found message, settled as GroupHistoryCallback settles it.
 */
class GroupHistoryAfterMessageCallback implements V2TIMValueCallback<List<V2TIMMessage>> {
    final FindMessagesCallback owner;
    private final GroupHistoryCallback result;

    GroupHistoryAfterMessageCallback(FindMessagesCallback owner) {
        this.owner = owner;
        // The delegate is bound to owner.task, so it settles the promise of the task that started
        // the lookup.
        this.result = new GroupHistoryCallback(owner.task);
    }

    @Override
    public void onSuccess(List<V2TIMMessage> messages) {
        // Delegates unchanged; nothing is filtered or reordered here.
        result.onSuccess(messages);
    }

    @Override
    public void onError(int code, String desc) {
        result.onError(code, desc);
    }
}
