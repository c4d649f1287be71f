/*
 * Settles a MarkReadTask's promise after a one-to-one conversation is marked read: an error logs
 * the code, description and peerId and rejects with "-1"; success resolves with 0.
 */
package com.tormevex.app.client.im;

import com.tencent.imsdk.v2.V2TIMCallback;

class MarkC2CReadCallback implements V2TIMCallback {
  final MarkReadTask task;

  MarkC2CReadCallback(MarkReadTask task) {
    this.task = task;
  }

  @Override
  public void onError(int code, String desc) {
    task.module.logIMStep("deleteMsg onError code = " + code + " desc = " + desc + " id = " + task.peerId);
    task.promise.reject("-1", desc);
  }

  @Override
  public void onSuccess() {
    task.module.logIMStep("setReadMsg onSuccess");
    task.promise.resolve(0);
  }
}
