/*
 * Registers the card view with React Native as a lazy package: it exposes a single view manager,
 * RNCardViewManager, and no native modules.
 */
package com.tormevex.app.client.libcardview;

import com.facebook.react.LazyReactPackage;
import com.facebook.react.bridge.ModuleSpec;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.module.model.ReactModuleInfoProvider;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class CardViewPackage extends LazyReactPackage {
  @Override
  public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
    // A fresh manager is built on each call; the list is fixed-size, so callers cannot add to it.
    return Arrays.<ViewManager>asList(
      new RNCardViewManager()
    );
  }

  @Override
  public List<ModuleSpec> getNativeModules(ReactApplicationContext context) {
    return Collections.emptyList();
  }

  @Override
  public ReactModuleInfoProvider getReactModuleInfoProvider() {
    // Resolves module info by reflection instead of naming a provider class.
    return LazyReactPackage.getReactModuleInfoProviderViaReflection(this);
  }
}
