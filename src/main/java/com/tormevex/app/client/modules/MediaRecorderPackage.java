/*
 * Registers MediaModule and RecorderModule with React Native, each behind its own provider so that
 * either module is constructed only when requested.
 */
package com.tormevex.app.client.modules;

import com.facebook.react.LazyReactPackage;
import com.facebook.react.bridge.ModuleSpec;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.module.model.ReactModuleInfoProvider;

import java.util.Arrays;
import java.util.List;

public class MediaRecorderPackage
    extends LazyReactPackage {
  @Override
  public List<ModuleSpec> getNativeModules(ReactApplicationContext context) {
    // Both providers receive this package and the same context; the list holds MediaModule first,
    // then RecorderModule.
    return Arrays.asList(ModuleSpec.nativeModuleSpec(MediaModule.class, new MediaModuleProvider(this, context)), ModuleSpec.nativeModuleSpec(RecorderModule.class, new RecorderModuleProvider(this, context)));
  }

  @Override
  public ReactModuleInfoProvider getReactModuleInfoProvider() {
    return LazyReactPackage.getReactModuleInfoProviderViaReflection(this);
  }
}
