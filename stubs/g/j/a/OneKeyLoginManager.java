// Stand-in for the ShanYan one-click login SDK (plain): a sign-in service; it reports failure codes, never success.
// Without an operator's network, every call reports its failure code.
package g.j.a;

import android.content.Context;

import g.j.a.e.a_2;
import g.j.a.e.c_2;
import g.j.a.e.d_2;
import g.j.a.e.e_2;
import g.j.a.e.g_2;
import g.j.a.e.h_2;

public class OneKeyLoginManager {
  public static final int CODE_NO_NETWORK = 1023;
  private static final OneKeyLoginManager instance = new OneKeyLoginManager();
  private g.j.a.f.d_2 config;
  private a_2 actionListener;

  public static OneKeyLoginManager getInstance() {
    return instance;
  }

  public void init(Context context, String appId, e_2 callback) {
    callback.a(CODE_NO_NETWORK, "init failed: no operator network");
  }

  public void getPhoneInfo(d_2 listener) {
    listener.a(CODE_NO_NETWORK, "prefetch failed: no operator network");
  }

  public void setAuthThemeConfig(g.j.a.f.d_2 config) {
    this.config = config;
  }

  public g.j.a.f.d_2 getAuthThemeConfig() {
    return config;
  }

  public void setActionListener(a_2 listener) {
    actionListener = listener;
  }

  public void openLoginAuth(boolean finishOnClick, h_2 pageCallback, g_2 resultCallback) {
    pageCallback.a(CODE_NO_NETWORK, "auth page failed: no operator network");
  }

  public void startAuthentication(c_2 callback) {
    callback.a(2003, "local number check failed: no operator network");
  }
}
