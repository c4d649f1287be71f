/*
 * Offers HelperModule to React Native lazily, through a provider, so the module is only
 * constructed when the bridge asks for it.
 */
package com.tormevex.app.client.helper;

import com.facebook.react.LazyReactPackage;
import com.facebook.react.bridge.ModuleSpec;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.module.model.ReactModuleInfoProvider;

import java.util.Arrays;
import java.util.List;

/**
 * Registers the bundle update module.
 */
public class HelperPackage extends LazyReactPackage {

  @Override
  public List<ModuleSpec> getNativeModules(final ReactApplicationContext reactContext) {
    // The list holds exactly one spec, and HelperModuleProvider builds the module from the context
    // captured here.
    return Arrays.asList(ModuleSpec.nativeModuleSpec(HelperModule.class, new HelperModuleProvider(this, reactContext)));
  }

  @Override
  public ReactModuleInfoProvider getReactModuleInfoProvider() {
    // Module metadata is read reflectively from this package rather than listed by hand.
    return LazyReactPackage.getReactModuleInfoProviderViaReflection(this);
  }
}
