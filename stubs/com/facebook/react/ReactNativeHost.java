// Stand-in for React Native (plain): the host that loads this code; its bridge and JS engine are native and cannot run on the JVM.
package com.facebook.react;

import android.app.Application;

import java.util.List;

import javax.annotation.Nullable;

public abstract class ReactNativeHost {
  private final Application mApplication;
  private ReactInstanceManager mReactInstanceManager;

  protected ReactNativeHost(Application application) {
    mApplication = application;
  }

  public ReactInstanceManager getReactInstanceManager() {
    if (mReactInstanceManager == null) {
      String jsBundleFile = getJSBundleFile();
      // Unlike React Native, this ignores the developer-support flag and main module name; only
      // packages and bundle reach the manager.
      mReactInstanceManager = new ReactInstanceManager(mApplication, getPackages(),
          jsBundleFile != null ? jsBundleFile : "assets://" + getBundleAssetName());
    }
    return mReactInstanceManager;
  }

  public boolean hasInstance() {
    return mReactInstanceManager != null;
  }

  protected final Application getApplication() {
    return mApplication;
  }

  protected @Nullable String getJSBundleFile() {
    return null;
  }

  protected @Nullable String getBundleAssetName() {
    return "index.android.bundle";
  }

  protected String getJSMainModuleName() {
    return "index.android";
  }

  public abstract boolean getUseDeveloperSupport();

  protected abstract List<ReactPackage> getPackages();
}
