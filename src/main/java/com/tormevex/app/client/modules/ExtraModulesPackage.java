/*
 * A LazyReactPackage that contributes no native modules and pairs that with a
 * NoReactModuleInfoProvider for module info.
 */
package com.tormevex.app.client.modules;

import com.facebook.react.LazyReactPackage;
import com.facebook.react.bridge.ModuleSpec;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.module.model.ReactModuleInfoProvider;

import java.util.Collections;
import java.util.List;

/**
 * A package the app adds that registers no module yet.
 */
public class ExtraModulesPackage extends LazyReactPackage {

  @Override
  public List<ModuleSpec> getNativeModules(ReactApplicationContext reactContext) {
    // An immutable empty list; a module is added by returning its ModuleSpec here, as
    // CoreModulesPackage does.
    return Collections.emptyList();
  }

  @Override
  public ReactModuleInfoProvider getReactModuleInfoProvider() {
    return new NoReactModuleInfoProvider();
  }
}
