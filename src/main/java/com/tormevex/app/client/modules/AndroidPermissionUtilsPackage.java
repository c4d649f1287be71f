/*
 * Registers AndroidPermissionUtilsModule with React Native through a lazy module spec. The spec
 * holds a provider that builds the module, rather than building it here.
 */
package com.tormevex.app.client.modules;

import com.facebook.react.LazyReactPackage;
import com.facebook.react.bridge.ModuleSpec;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.module.model.ReactModuleInfoProvider;

import java.util.Arrays;
import java.util.List;

public class AndroidPermissionUtilsPackage extends LazyReactPackage {

  @Override
  public List<ModuleSpec> getNativeModules(final ReactApplicationContext reactContext) {
    // This is a one-element list, and each call creates a new provider around the given context.
    return Arrays.asList(
            ModuleSpec.nativeModuleSpec(AndroidPermissionUtilsModule.class,
                    new AndroidPermissionUtilsProvider(this, reactContext))
    );
  }

  @Override
  public ReactModuleInfoProvider getReactModuleInfoProvider() {
    // Module metadata comes from reflection over this package.
    return LazyReactPackage.getReactModuleInfoProviderViaReflection(this);
  }
}
