// Stand-in for the Bugly SDK (plain): a crash reporting service; it reports nothing, and counts its
// starts so that they can be seen.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
  public static class UserStrategy {
    public UserStrategy(Context context) {
    }

    public void setAppChannel(String channel) {
    }

    public void setAppPackageName(String packageName) {
    }

    public void setAppVersion(String version) {
    }
  }

  private static int initCount;

  public static int getInitCount() {
    return initCount;
  }

  public static void initCrashReport(Context context, String appId, boolean isDebug, UserStrategy strategy) {
    initCount++;
  }

  public static void putUserData(Context context, String key, String value) {
  }
}
