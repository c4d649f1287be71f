/*
 * Registers ConfModule lazily: React Native gets a ModuleSpec and calls the provider only when the
 * module is needed, and the module info comes from reflection on this package.
 */
package com.tormevex.app.client.modules;

import com.facebook.react.LazyReactPackage;
import com.facebook.react.bridge.ModuleSpec;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.module.model.ReactModuleInfoProvider;

import java.util.Arrays;
import java.util.List;

/**
 * Registers the app's configuration module.
 */
public class CoreModulesPackage extends LazyReactPackage {

  @Override
  public List<ModuleSpec> getNativeModules(final ReactApplicationContext reactContext) {
    // The provider keeps the context, so ConfModule can be constructed later, when it is first
    // requested.
    return Arrays.asList(ModuleSpec.nativeModuleSpec(ConfModule.class, new ConfModuleProvider(this, reactContext)));
  }

  @Override
  public ReactModuleInfoProvider getReactModuleInfoProvider() {
    return LazyReactPackage.getReactModuleInfoProviderViaReflection(this);
  }
}
