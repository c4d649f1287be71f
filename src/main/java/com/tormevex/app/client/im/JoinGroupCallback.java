/*
 * Settles a join-group request: it rejects with "-1" and the SDK description on error and resolves
 * with 0 on success.
 */
package com.tormevex.app.client.im;

import com.tencent.imsdk.v2.V2TIMCallback;

class JoinGroupCallback implements V2TIMCallback {
  final JoinGroupTask task;

  JoinGroupCallback(JoinGroupTask task) {
    this.task = task;
  }

  @Override
  public void onError(int code, String desc) {
    task.module.logIMStep("applyJoinGroup onError code = " + code + " desc = " + desc + " id = " + task.groupId);
    task.promise.reject("-1", desc);
  }

  @Override
  public void onSuccess() {
    task.module.logIMStep("applyJoinGroup onSuccess");
    task.promise.resolve(0);
    // Stores false for the group after resolving; QuitGroupCallback later removes the same key.
    task.module.mGroups.put(task.groupId, false);
  }
}
