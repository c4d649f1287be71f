/*
 * Keeps a package slot in place that contributes nothing to the bridge.
 */
package com.tormevex.app.client.libsqflowlayout;

import com.facebook.react.LazyReactPackage;
import com.facebook.react.bridge.ModuleSpec;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.module.model.ReactModuleInfoProvider;
import com.tormevex.app.client.modules.NoReactModuleInfoProvider;

import java.util.Collections;
import java.util.List;

/**
 * A package the app adds that registers no module yet.
 */
public class SQFlowLayoutPackage extends LazyReactPackage {

  @Override
  public List<ModuleSpec> getNativeModules(ReactApplicationContext reactContext) {
    // An empty list, so no native module is ever constructed from this package.
    return Collections.emptyList();
  }

  @Override
  public ReactModuleInfoProvider getReactModuleInfoProvider() {
    // Module info comes from the app's NoReactModuleInfoProvider rather than reflection,
    // consistent with having no modules.
    return new NoReactModuleInfoProvider();
  }
}
