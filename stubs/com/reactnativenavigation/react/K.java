// Stand-in for react-native-navigation (plain): the host's other half, under the shortened names the code uses.
// The gateway: holds the host and hands the activity's lifecycle to it.
package com.reactnativenavigation.react;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.bridge.ReactContext;

public class K {
  private final ReactNativeHost host;
  private final boolean isDebug;

  public K(Application application, boolean isDebug, I host) {
    this.host = host;
    this.isDebug = isDebug;
  }

  public ReactNativeHost getReactNativeHost() {
    return host;
  }

  public ReactInstanceManager getReactInstanceManager() {
    return host.getReactInstanceManager();
  }

  public ReactContext getReactContext() {
    return getReactInstanceManager().getCurrentReactContext();
  }

  public boolean isDebug() {
    return isDebug;
  }

  public void onActivityCreated(Activity activity) {
    getReactInstanceManager().onHostCreate(activity);
  }

  public void onActivityResumed(Activity activity) {
    getReactInstanceManager().onHostResume(activity);
  }

  public void onActivityPaused(Activity activity) {
    getReactInstanceManager().onHostPause(activity);
  }

  public void onActivityDestroyed(Activity activity) {
    getReactInstanceManager().onHostDestroy(activity);
  }

  public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    ReactContext context = getReactContext();
    if (context != null) {
      context.onActivityResult(activity, requestCode, resultCode, data);
    }
  }
}
