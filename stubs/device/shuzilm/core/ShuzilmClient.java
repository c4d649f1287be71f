// Stand-in for the device fingerprint client (plain): an identity service; it reports failure.
package device.shuzilm.core;

import android.content.Context;

import com.facebook.react.bridge.Promise;

public class ShuzilmClient {
  public static void getDeviceId(Context context, String channel, String appId, Promise promise) {
    promise.reject("-1", "device fingerprint service unavailable");
  }
}
