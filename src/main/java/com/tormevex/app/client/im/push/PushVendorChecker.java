package com.tormevex.app.client.im.push;

import android.os.Build;

/**
 * Picks the push vendor from the device maker.
 */
class PushVendorChecker {
  static boolean isMiPush() {
    return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
  }

  static boolean isHuaweiPush() {
    return "huawei".equalsIgnoreCase(Build.MANUFACTURER);
  }
}
