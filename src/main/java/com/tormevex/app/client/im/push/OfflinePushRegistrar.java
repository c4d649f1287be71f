/*
 * Connects vendor push to the IM SDK. registerPush registers with Xiaomi or starts a background
 * Huawei token fetch. updateOfflinePushConfig passes the stored registration ID or token, with the
 * matching business ID, to the IM offline push manager, and returns silently while that value is
 * empty.
 */
package com.tormevex.app.client.im.push;

import android.content.Context;
import android.text.TextUtils;

import com.tormevex.app.client.HwPushMessageReceiver;
import com.tormevex.app.client.MiPushMessageReceiver;
import com.tormevex.app.client.im.IMConstants;
import com.tormevex.app.client.logging.AppLog;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMOfflinePushConfig;
import com.xiaomi.mipush.sdk.MiPushClient;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class OfflinePushRegistrar {
  public static void registerPush(Context context) {
    // Xiaomi is checked first, so a device where both checks pass registers with Xiaomi only;
    // devices matching neither register nothing.
    if (PushVendorChecker.isMiPush()) {
      MiPushClient.registerPush(context, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
      AppLog.log("IMManagerModule", IMConstants.ERROR_CODE, "注册小米推送服务 MIPUSH_APPID = YOUR_MIPUSH_APP_ID MIPUSH_APPKEY = YOUR_MIPUSH_APP_KEY");
    } else if (PushVendorChecker.isHuaweiPush()) {
      // Fire-and-forget: the token fetch runs on an io thread and registerPush returns before it
      // finishes.
      Observable.create(new FetchHwTokenTask(context))
        .subscribeOn(Schedulers.io())
        .subscribe();
    }
  }

  public static void updateOfflinePushConfig(int miBusinessId, int hwBusinessId, int appId) {
    V2TIMOfflinePushConfig config = null;

    if (PushVendorChecker.isMiPush()) {
      if (TextUtils.isEmpty(MiPushMessageReceiver.regId)) return;

      config = new V2TIMOfflinePushConfig(miBusinessId, MiPushMessageReceiver.regId);
    } else if (PushVendorChecker.isHuaweiPush()) {
      if (TextUtils.isEmpty(HwPushMessageReceiver.pushToken)) return;

      config = new V2TIMOfflinePushConfig(hwBusinessId, HwPushMessageReceiver.pushToken);
    } else {
      return;
    }

    V2TIMManager.getOfflinePushManager().setOfflinePushConfig(config, new OfflinePushConfigCallback());
  }
}
