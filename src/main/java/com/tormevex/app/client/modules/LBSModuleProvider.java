/*
 * Supplies LBSModule instances on demand: LBSPackage passes this provider into its ModuleSpec, and
 * each get() call builds a fresh module from the stored React context.
 */
package com.tormevex.app.client.modules;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import javax.inject.Provider;

class LBSModuleProvider
    implements Provider<NativeModule> {
  final LBSPackage owner;
  final ReactApplicationContext context;

  LBSModuleProvider(LBSPackage owner, ReactApplicationContext context) {
    this.owner = owner;
    this.context = context;
  }

  @Override
  public NativeModule get() {
    return new LBSModule(this.context);
  }
}
