// Stand-in for the Umeng SDK (plain): an analytics service; it records nothing.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
  public static void preInit(Context context, String appKey, String channel) {
  }
}
