// Stand-in for React Native (plain): the host that loads this code; its bridge and JS engine are native and cannot run on the JVM.
// Its own part: when the first activity is created it builds the React context and every module
// and view manager of the packages, kept by name, which is how the JS side reaches them. It keeps
// the JS bundle that the host gave it: a file, or assets://<name> for a bundled asset.
package com.facebook.react;

import android.app.Activity;
import android.app.Application;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ReactInstanceManager {
  private final Application mApplication;
  private final List<ReactPackage> mPackages;
  private final String mJSBundleFile;
  private final Map<String, ViewManager> mViewManagers = new LinkedHashMap<>();
  private ReactApplicationContext mCurrentReactContext;

  public ReactInstanceManager(Application application, List<ReactPackage> packages, String jsBundleFile) {
    mApplication = application;
    mPackages = packages;
    mJSBundleFile = jsBundleFile;
  }

  public String getJSBundleFile() {
    return mJSBundleFile;
  }

  public void onHostCreate(Activity activity) {
    if (mCurrentReactContext == null) {
      ReactApplicationContext context = new ReactApplicationContext(mApplication);
      mCurrentReactContext = context;
      for (ReactPackage reactPackage : mPackages) {
        for (NativeModule module : reactPackage.createNativeModules(context)) {
          context.registerNativeModule(module);
        }
        for (ViewManager manager : reactPackage.createViewManagers(context)) {
          mViewManagers.put(manager.getName(), manager);
        }
      }
      for (NativeModule module : context.getNativeModules()) {
        module.initialize();
      }
    }
    mCurrentReactContext.setCurrentActivity(activity);
  }

  public void onHostResume(Activity activity) {
    if (mCurrentReactContext != null) {
      mCurrentReactContext.setCurrentActivity(activity);
      mCurrentReactContext.onHostResume(activity);
    }
  }

  public void onHostPause(Activity activity) {
    if (mCurrentReactContext != null) {
      mCurrentReactContext.onHostPause();
    }
  }

  public void onHostDestroy(Activity activity) {
    if (mCurrentReactContext != null && mCurrentReactContext.getCurrentActivity() == activity) {
      mCurrentReactContext.onHostDestroy();
      mCurrentReactContext.setCurrentActivity(null);
    }
  }

  public ReactContext getCurrentReactContext() {
    return mCurrentReactContext;
  }

  public Map<String, ViewManager> getViewManagers() {
    return mViewManagers;
  }

  public ViewManager getViewManager(String name) {
    return mViewManagers.get(name);
  }
}
