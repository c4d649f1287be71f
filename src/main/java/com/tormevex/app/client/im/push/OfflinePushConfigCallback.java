/*
 * Receives the result of setOfflinePushConfig and only logs it under the IMManagerModule tag;
 * neither outcome is retried or passed back to the caller of updateOfflinePushConfig.
 */
package com.tormevex.app.client.im.push;

import com.tormevex.app.client.im.IMConstants;
import com.tormevex.app.client.logging.AppLog;
import com.tencent.imsdk.v2.V2TIMCallback;

final class OfflinePushConfigCallback implements V2TIMCallback {
  @Override
  public void onSuccess() {
    AppLog.log("IMManagerModule", IMConstants.ERROR_CODE, "setOfflinePushConfig onSuccess");
  }

  @Override
  public void onError(int code, String desc) {
    AppLog.log("IMManagerModule", IMConstants.ERROR_CODE, "setOfflinePushConfig onError code = " + code + " desc = " + desc);
  }
}
