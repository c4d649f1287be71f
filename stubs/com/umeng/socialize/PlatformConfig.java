// Stand-in for the Umeng share SDK (plain): a sign-in and share service.
package com.umeng.socialize;

public class PlatformConfig {
  public static void setWeixin(String appId, String appSecret) {
  }

  public static void setQQZone(String appId, String appKey) {
  }
}
