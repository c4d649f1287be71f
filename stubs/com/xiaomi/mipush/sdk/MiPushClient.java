// Stand-in for Xiaomi's MiPush SDK (plain): a push service; registration reaches no server.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
  public static void registerPush(Context context, String appId, String appKey) {
  }
}
