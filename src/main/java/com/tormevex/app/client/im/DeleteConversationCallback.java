/*
 * Settles the promise held by a DeleteConversationTask once the conversation deletion reports
 * back, logging each outcome through the task's module; a rejection uses code "-1" with the SDK
 * description.
 */
package com.tormevex.app.client.im;

import com.tencent.imsdk.v2.V2TIMCallback;

class DeleteConversationCallback implements V2TIMCallback {
  final DeleteConversationTask task;

  DeleteConversationCallback(DeleteConversationTask task) {
    this.task = task;
  }

  @Override
  public void onError(int code, String desc) {
    task.module.logIMStep("deleteMsg onError code = " + code + " desc = " + desc + " id = " + task.peerId);
    task.promise.reject("-1", desc);
  }

  @Override
  public void onSuccess() {
    task.module.logIMStep("deleteMsg onSuccess");
    task.promise.resolve(true);
  }
}
