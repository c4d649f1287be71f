/*
 * Supplies ShakeModule instances on demand: ShakeModulePackage passes this provider into its
 * ModuleSpec, and each get() call builds a fresh module from the stored React context.
 */
package com.tormevex.app.client.modules;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import javax.inject.Provider;

class ShakeModuleProvider
    implements Provider<NativeModule> {
  final ShakeModulePackage owner;
  final ReactApplicationContext context;

  ShakeModuleProvider(ShakeModulePackage owner, ReactApplicationContext context) {
    this.owner = owner;
    this.context = context;
  }

  @Override
  public NativeModule get() {
    return new ShakeModule(this.context);
  }
}
