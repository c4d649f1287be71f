/*
 * Exposes the flash feature to React Native as two view managers, FlashViewManager and
 * FlashSurfaceViewManager, plus FlashDownloader as a lazily built native module that
 * FlashDownloaderProvider constructs when requested.
 */
package com.tormevex.app.client.modules;

import com.facebook.react.LazyReactPackage;
import com.facebook.react.bridge.ModuleSpec;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.module.model.ReactModuleInfoProvider;
import com.facebook.react.uimanager.ViewManager;
import com.tormevex.app.client.flash.component.FlashSurfaceViewManager;
import com.tormevex.app.client.flash.component.FlashViewManager;

import java.util.Arrays;
import java.util.List;

public class FlashPackage
        extends LazyReactPackage {
  @Override
  public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
    // Each call returns new manager instances in a fixed-size list backed by the array, so adding
    // to or removing from it throws.
    return Arrays.asList(new ViewManager[]{new FlashViewManager(), new FlashSurfaceViewManager()});
  }
  @Override
  public List<ModuleSpec> getNativeModules(ReactApplicationContext context) {
    return Arrays.asList(ModuleSpec.nativeModuleSpec(FlashDownloader.class, new FlashDownloaderProvider(this, context)));
  }

  @Override
  public ReactModuleInfoProvider getReactModuleInfoProvider() {
    return LazyReactPackage.getReactModuleInfoProviderViaReflection(this);
  }
}
