/*
 * Registers ILVBModule with React Native as a lazily created native module, pairing its class with
 * an ILVBModuleProvider so the module is built only when requested.
 */
package com.tormevex.app.client.modules;

import com.facebook.react.LazyReactPackage;
import com.facebook.react.bridge.ModuleSpec;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.module.model.ReactModuleInfoProvider;

import java.util.Arrays;
import java.util.List;

public class ILVBModulePackage
    extends LazyReactPackage {
  @Override
  public List<ModuleSpec> getNativeModules(ReactApplicationContext context) {
    return Arrays.asList(ModuleSpec.nativeModuleSpec(ILVBModule.class, new ILVBModuleProvider(this, context)));
  }

  @Override
  public ReactModuleInfoProvider getReactModuleInfoProvider() {
    // Module metadata comes from React Native's reflection-based lookup for this package.
    return LazyReactPackage.getReactModuleInfoProviderViaReflection(this);
  }
}
