/*
 * Launches the app as TestApp does and prints what the host set up: the package name and full
 * version, and each native module and view manager the React instance registered. It also prints
 * the JS bundle file and ConfModule's constants. It asserts nothing; the printed output is its
 * whole result.
 */
package com.tormevex.app.client;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactContext;
import com.tormevex.app.client.modules.ConfModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start: launches the app through the host and prints what the host registered. */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
  @Test
  public void start() {
    MainActivity activity = TestApp.launch(null).get();
    ReactContext context = TestApp.reactContext();
    System.out.println("Started " + activity.getPackageName() + " " + ((MainApplication) activity.getApplication()).getFullVersion());
    for (NativeModule module : context.getNativeModules()) {
      System.out.println("module: " + module.getName());
    }
    for (String manager : ((MainApplication) activity.getApplication()).getReactGateway().getReactInstanceManager().getViewManagers().keySet()) {
      System.out.println("view manager: " + manager);
    }
    System.out.println("JS bundle: " + ((MainApplication) activity.getApplication()).getReactGateway().getReactInstanceManager().getJSBundleFile());
    System.out.println("ConfModule constants: " + ((ConfModule) TestApp.module("ConfModule")).getConstants());
  }
}
