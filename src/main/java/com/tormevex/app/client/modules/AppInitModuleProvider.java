package com.tormevex.app.client.modules;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import javax.inject.Provider;

/**
 * Supplies the module for AppServicesPackage; every get() call constructs a new AppInitModule.
 */
class AppInitModuleProvider
    implements Provider<NativeModule> {
  final AppServicesPackage owner;
  final ReactApplicationContext context;

  AppInitModuleProvider(AppServicesPackage owner, ReactApplicationContext context) {
    this.owner = owner;
    this.context = context;
  }

  @Override
  public NativeModule get() {
    return new AppInitModule(this.context);
  }
}
