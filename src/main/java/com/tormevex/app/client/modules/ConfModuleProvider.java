package com.tormevex.app.client.modules;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import javax.inject.Provider;

/**
 * Supplies the module for CoreModulesPackage; every get() call constructs a new ConfModule.
 */
class ConfModuleProvider
    implements Provider<NativeModule> {
  final CoreModulesPackage owner;
  final ReactApplicationContext context;

  ConfModuleProvider(CoreModulesPackage owner, ReactApplicationContext context) {
    this.owner = owner;
    this.context = context;
  }

  @Override
  public NativeModule get() {
    return new ConfModule(this.context);
  }
}
