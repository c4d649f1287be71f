package com.tormevex.app.client.helper;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import javax.inject.Provider;

/**
 * Supplies the module for HelperPackage; every get() call constructs a new HelperModule.
 */
class HelperModuleProvider
    implements Provider<NativeModule> {
  final HelperPackage owner;
  final ReactApplicationContext context;

  HelperModuleProvider(HelperPackage owner, ReactApplicationContext context) {
    this.owner = owner;
    this.context = context;
  }

  @Override
  public NativeModule get() {
    return new HelperModule(this.context);
  }
}
