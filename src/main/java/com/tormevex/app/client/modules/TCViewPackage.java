/*
 * Provides two view managers, TCUpvoteManager and TCKissManager, and no native modules, and looks
 * up module metadata by reflection.
 */
package com.tormevex.app.client.modules;

import com.facebook.react.LazyReactPackage;
import com.facebook.react.bridge.ModuleSpec;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.module.model.ReactModuleInfoProvider;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class TCViewPackage extends LazyReactPackage {
  public List<ViewManager> createViewManagers(ReactApplicationContext context) {
    // New manager instances are created on each call, and the list from Arrays.asList has a fixed
    // size.
    return Arrays.asList(new ViewManager[] { new TCUpvoteManager(), new TCKissManager() });
  }

  public List<ModuleSpec> getNativeModules(ReactApplicationContext context) {
    return Collections.emptyList();
  }

  public ReactModuleInfoProvider getReactModuleInfoProvider() {
    return getReactModuleInfoProviderViaReflection(this);
  }
}
