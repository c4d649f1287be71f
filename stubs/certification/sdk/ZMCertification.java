// Stand-in for the Zhima certification SDK (plain): an identity service; it reports failure.
package certification.sdk;

import android.app.Activity;

import java.util.Map;

public class ZMCertification {
  public static final int ERROR_SERVICE_UNAVAILABLE = 9999;
  private static final ZMCertification instance = new ZMCertification();
  private CertificationListener listener;

  public static ZMCertification getInstance() {
    return instance;
  }

  public void setListener(CertificationListener listener) {
    this.listener = listener;
  }

  /**
   * Reports failure at once, ignoring its arguments; the real SDK runs a verification flow.
   */
  public void start(Activity activity, String appId, String authInfo, Map<String, String> extParams) {
    if (listener != null) {
      listener.onFinish(false, false, ERROR_SERVICE_UNAVAILABLE);
    }
  }
}
