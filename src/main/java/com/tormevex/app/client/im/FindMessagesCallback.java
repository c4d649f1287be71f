/*
 * Second step of a history fetch anchored on a message ID: the first message findMessages returns
 * becomes the anchor for getGroupHistoryMessageList, whose result goes to
 * GroupHistoryAfterMessageCallback; errors and empty results reject the promise.
 */
package com.tormevex.app.client.im;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.List;

class FindMessagesCallback implements V2TIMValueCallback<List<V2TIMMessage>> {
  final GetHistoryMessagesTask task;

  /**
   * Kept from the task so the follow-up history query runs on the same message manager that ran
   * findMessages.
   */
  final V2TIMMessageManager messageManager;

  FindMessagesCallback(GetHistoryMessagesTask task, V2TIMMessageManager manager) {
    this.task = task;
    this.messageManager = manager;
  }

  @Override
  public void onError(int code, String desc) {
    task.module.logIMStep("getGroupHistoryMessageList findMessages onError code = " + code + " desc = " + desc + " id = " + task.groupId + " msgId = " + task.msgId);
    task.promise.reject("-1", desc);
  }

  @Override
  public void onSuccess(List<V2TIMMessage> list) {
    // A null or empty list means no message matched task.msgId, so the request ends here with a
    // rejection instead of a history query.
    if (list == null || list.size() == 0) {
      task.promise.reject("-1", "找不到消息 msgId = " + task.msgId);
    } else {
      V2TIMMessage msg = list.get(0);
      messageManager.getGroupHistoryMessageList(task.groupId, task.count, msg, new GroupHistoryAfterMessageCallback(this));
    }
  }
}
