package com.tormevex.app.client.im;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import javax.inject.Provider;

/**
 * Supplies the module for IMPackage; every get() call constructs a new IMManagerModule.
 */
class IMManagerModuleProvider
    implements Provider<NativeModule> {
  final IMPackage owner;
  final ReactApplicationContext context;

  IMManagerModuleProvider(IMPackage owner, ReactApplicationContext context) {
    this.owner = owner;
    this.context = context;
  }

  @Override
  public NativeModule get() {
    return new IMManagerModule(this.context);
  }
}
