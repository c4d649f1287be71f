/*
 * Supplies the React Native host's bundle settings. The JS bundle file path comes from
 * BundleManager and may be null, the asset bundle is main.jsbundle, and the entry module is index.
 */
package com.tormevex.app.client;

import com.reactnativenavigation.react.I;
import com.tormevex.app.client.update.BundleManager;

import javax.annotation.Nullable;

public class MainReactNativeHost extends I {

  public MainReactNativeHost(g.w.d_2 application) {
    super(application);
  }

  @Nullable
  @Override
  protected String getJSBundleFile() {
    return BundleManager.getLatestBundlePath(getApplication());
  }

  @Override
  public String getBundleAssetName() {
    return "main.jsbundle";
  }

  @Override
  public String getJSMainModuleName() {
    return "index";
  }
}
