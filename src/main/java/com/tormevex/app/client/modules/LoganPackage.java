/*
 * Registers LoganModule lazily. The spec wraps a LoganModuleProvider holding this package and the
 * context, so the module is built when React Native asks the provider. Module info is found by
 * reflection on the package.
 */
package com.tormevex.app.client.modules;

import com.facebook.react.LazyReactPackage;
import com.facebook.react.bridge.ModuleSpec;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.module.model.ReactModuleInfoProvider;

import java.util.Arrays;
import java.util.List;

/**
 * Registers the log upload module.
 */
public class LoganPackage extends LazyReactPackage {

  @Override
  public List<ModuleSpec> getNativeModules(ReactApplicationContext reactContext) {
    return Arrays.asList(ModuleSpec.nativeModuleSpec(LoganModule.class, new LoganModuleProvider(this, reactContext)));
  }

  @Override
  public ReactModuleInfoProvider getReactModuleInfoProvider() {
    return LazyReactPackage.getReactModuleInfoProviderViaReflection(this);
  }
}
