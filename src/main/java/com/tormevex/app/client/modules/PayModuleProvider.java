package com.tormevex.app.client.modules;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import javax.inject.Provider;

/**
 * Supplies the module for PlatformModulesPackage; every get() call constructs a new PayModule.
 */
class PayModuleProvider
    implements Provider<NativeModule> {
  final PlatformModulesPackage owner;
  final ReactApplicationContext context;

  PayModuleProvider(PlatformModulesPackage owner, ReactApplicationContext context) {
    this.owner = owner;
    this.context = context;
  }

  @Override
  public NativeModule get() {
    return new PayModule(this.context);
  }
}
