// Stand-in for Huawei's HMS push SDK (plain): a push service; with no HMS core on the device it gives no token.
package com.huawei.hms.aaid;

import android.content.Context;

public class HmsInstanceId {
  public static HmsInstanceId getInstance(Context context) {
    return new HmsInstanceId();
  }

  public String getToken(String appId, String scope) throws Exception {
    throw new Exception("HMS core is not available");
  }
}
