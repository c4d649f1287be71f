// Stand-in for react-native-navigation (plain): the host's other half, under the shortened names the code uses.
// The navigation activity: onCreate shows c()'s splash view, then starts the host's React context for itself.
package g.w;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.facebook.react.modules.core.PermissionListener;
import com.reactnativenavigation.react.K;

public class c_2 extends Activity {
  private PermissionListener mPermissionListener;

  private K gateway() {
    return ((d_2) getApplication()).getReactGateway();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    c();
    gateway().onActivityCreated(this);
  }

  /** The splash view shown until JS draws. */
  protected void c() {
    setContentView(new View(this));
  }

  @Override
  protected void onResume() {
    super.onResume();
    gateway().onActivityResumed(this);
  }

  @Override
  protected void onPause() {
    super.onPause();
    gateway().onActivityPaused(this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    gateway().onActivityDestroyed(this);
  }

  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    gateway().onActivityResult(this, requestCode, resultCode, data);
  }

  public void requestPermissions(String[] permissions, int requestCode, PermissionListener listener) {
    mPermissionListener = listener;
    requestPermissions(permissions, requestCode);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    if (mPermissionListener != null && mPermissionListener.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
      mPermissionListener = null;
    }
  }
}
