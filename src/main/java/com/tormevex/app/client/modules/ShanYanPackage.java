/*
 * Registers ShanYanModule with React Native through a single lazy module spec. The spec's provider
 * builds the module on demand, and module info comes from reflection over the package.
 */
package com.tormevex.app.client.modules;

import com.facebook.react.LazyReactPackage;
import com.facebook.react.bridge.ModuleSpec;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.module.model.ReactModuleInfoProvider;

import java.util.Arrays;
import java.util.List;

public class ShanYanPackage extends LazyReactPackage {

  @Override
  public List<ModuleSpec> getNativeModules(final ReactApplicationContext reactContext) {
    // Each call wraps the given context in a new provider.
    return Arrays.asList(
            ModuleSpec.nativeModuleSpec(ShanYanModule.class,
                    new ShanYanModuleProvider(this, reactContext))
    );
  }

  @Override
  public ReactModuleInfoProvider getReactModuleInfoProvider() {
    return LazyReactPackage.getReactModuleInfoProviderViaReflection(this);
  }
}
