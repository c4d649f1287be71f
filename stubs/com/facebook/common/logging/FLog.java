// Stand-in for React Native (plain): the host that loads this code; its bridge and JS engine are native and cannot run on the JVM.
package com.facebook.common.logging;

import android.util.Log;

public class FLog {
  public static void e(String tag, String msg, Throwable tr) {
    Log.e(tag, msg, tr);
  }

  public static void w(String tag, String msg) {
    Log.w(tag, msg);
  }
}
