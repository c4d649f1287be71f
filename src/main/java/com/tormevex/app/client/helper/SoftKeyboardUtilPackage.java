/*
 * Offers SoftKeyboardUtilModule lazily, through SoftKeyboardUtilModuleProvider, so the module is
 * built only on demand.
 */
package com.tormevex.app.client.helper;

import com.facebook.react.LazyReactPackage;
import com.facebook.react.bridge.ModuleSpec;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.module.model.ReactModuleInfoProvider;

import java.util.Arrays;
import java.util.List;

/**
 * Registers the soft keyboard module.
 */
public class SoftKeyboardUtilPackage extends LazyReactPackage {

  @Override
  public List<ModuleSpec> getNativeModules(ReactApplicationContext reactContext) {
    // The list holds one spec, and the provider keeps this package and the context it needs to
    // construct the module later.
    return Arrays.asList(ModuleSpec.nativeModuleSpec(SoftKeyboardUtilModule.class, new SoftKeyboardUtilModuleProvider(this, reactContext)));
  }

  @Override
  public ReactModuleInfoProvider getReactModuleInfoProvider() {
    // Module metadata is derived reflectively from this package.
    return LazyReactPackage.getReactModuleInfoProviderViaReflection(this);
  }
}
