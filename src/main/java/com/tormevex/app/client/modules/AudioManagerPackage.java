/*
 * Registers AudioManagerModule with React Native lazily. The module spec carries a provider, so
 * the module is built only when the bridge asks for it, and the module metadata is looked up by
 * reflection on this package.
 */
package com.tormevex.app.client.modules;

import com.facebook.react.LazyReactPackage;
import com.facebook.react.bridge.ModuleSpec;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.module.model.ReactModuleInfoProvider;

import java.util.Arrays;
import java.util.List;

public class AudioManagerPackage extends LazyReactPackage {
  public List<ModuleSpec> getNativeModules(ReactApplicationContext context) {
    return Arrays.asList(new ModuleSpec[] { ModuleSpec.nativeModuleSpec(AudioManagerModule.class, new AudioManagerProvider(this, context)) });
  }

  public ReactModuleInfoProvider getReactModuleInfoProvider() {
    return getReactModuleInfoProviderViaReflection(this);
  }
}
