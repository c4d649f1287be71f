// Stand-in for the Agora voice SDK (plain): a device and a server. The engine answers with success codes and calls its handlers back for the local user; no media flows.
package io.agora.rtc.internal;

import android.util.Log;

public class Logging {
  public static void e(String tag, String msg, Throwable e) {
    Log.e(tag, msg, e);
  }
}
