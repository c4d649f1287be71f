/*
 * Group counterpart of MarkC2CReadCallback with the same behaviour: on error it logs the outcome
 * and peerId and rejects the MarkReadTask promise with "-1" and the description, otherwise it
 * resolves with 0.
 */
package com.tormevex.app.client.im;

import com.tencent.imsdk.v2.V2TIMCallback;

class MarkGroupReadCallback implements V2TIMCallback {
  final MarkReadTask task;

  MarkGroupReadCallback(MarkReadTask task) {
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
