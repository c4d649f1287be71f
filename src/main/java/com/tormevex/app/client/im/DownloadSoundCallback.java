/*
 * Reports the outcome of a sound download for the task reached through request.task, logging the
 * message ID and path, rejecting the promise with "-1" on error and resolving it with 0 on
 * success.
 */
package com.tormevex.app.client.im;

import com.tencent.imsdk.v2.V2TIMDownloadCallback;
import com.tencent.imsdk.v2.V2TIMElem;

class DownloadSoundCallback implements V2TIMDownloadCallback {
  final DownloadSoundRequest request;

  DownloadSoundCallback(DownloadSoundRequest request) {
    this.request = request;
  }

  @Override
  public void onError(int code, String desc) {
    request.task.module.logIMStep("downloadSound onError code = " + code + " desc = " + desc + " msgId = " + request.task.msgId + " path = " + request.task.path);
    request.task.promise.reject("-1", desc);
  }

  @Override
  public void onProgress(V2TIMElem.V2ProgressInfo info) {

  }

  @Override
  public void onSuccess() {
    request.task.module.logIMStep("downloadSound onSuccess msgId = " + request.task.msgId + " path = " + request.task.path);
    request.task.promise.resolve(0);
  }
}
