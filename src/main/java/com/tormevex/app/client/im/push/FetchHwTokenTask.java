/*
 * Fetches the Huawei push token on whatever scheduler runs it, stores it in the static
 * HwPushMessageReceiver.pushToken for later push configuration, and logs it.
 */
package com.tormevex.app.client.im.push;

import android.content.Context;

import com.huawei.hms.aaid.HmsInstanceId;
import com.tormevex.app.client.HwPushMessageReceiver;
import com.tormevex.app.client.im.IMConstants;
import com.tormevex.app.client.logging.AppLog;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;

final class FetchHwTokenTask implements ObservableOnSubscribe<Object> {
  final Context context;

  FetchHwTokenTask(Context context) {
    this.context = context;
  }

  @Override
  public void subscribe(@NonNull ObservableEmitter<Object> emitter) {
    try {
      // Runs synchronously inside subscribe; OfflinePushRegistrar subscribes on the io scheduler
      // so it stays off the caller's thread.
      HwPushMessageReceiver.pushToken = HmsInstanceId.getInstance(context).getToken("YOUR_HMS_APP_ID", "HCM");
      AppLog.log("IMManagerModule", IMConstants.ERROR_CODE, "获取华为token hwToken = " + HwPushMessageReceiver.pushToken);
    } catch (Exception e) {
      // 获取失败时不处理
    }

    emitter.onComplete();
  }
}
