// Stand-in for React Native (plain): the host that loads this code; its bridge and JS engine are native and cannot run on the JVM.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Intent;

public interface ActivityEventListener {
  void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

  void onNewIntent(Intent intent);
}
