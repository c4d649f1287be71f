/*
 * Settles a quit-group request: errors reject with "-1" and the SDK description; success resolves
 * with 0.
 */
package com.tormevex.app.client.im;

import com.tencent.imsdk.v2.V2TIMCallback;

class QuitGroupCallback implements V2TIMCallback {
  final QuitGroupTask task;

  QuitGroupCallback(QuitGroupTask task) {
    this.task = task;
  }

  @Override
  public void onError(int code, String desc) {
    task.module.logIMStep("quitGroup onError code = " + code + " desc = " + desc + " id = " + task.groupId);
    task.promise.reject("-1", desc);
  }

  @Override
  public void onSuccess() {
    task.module.logIMStep("quitGroup onSuccess");
    task.promise.resolve(0);
    // Drops the group from the module's mGroups map, undoing the entry JoinGroupCallback adds.
    task.module.mGroups.remove(task.groupId);
  }
}
