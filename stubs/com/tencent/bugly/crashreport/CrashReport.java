// Stand-in for the Bugly SDK (plain): a crash reporting service; it reports nothing.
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

  public static void initCrashReport(Context context, String appId, boolean isDebug, UserStrategy strategy) {
  }

  public static void putUserData(Context context, String key, String value) {
  }
}
