/*
 * Supplies ILVBModule instances on demand: ILVBModulePackage passes this provider into its
 * ModuleSpec, and each get() call builds a fresh module from the stored React context.
 */
package com.tormevex.app.client.modules;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import javax.inject.Provider;

class ILVBModuleProvider
    implements Provider<NativeModule> {
  final ILVBModulePackage owner;
  final ReactApplicationContext context;

  ILVBModuleProvider(ILVBModulePackage owner, ReactApplicationContext context) {
    this.owner = owner;
    this.context = context;
  }

  @Override
  public NativeModule get() {
    return new ILVBModule(this.context);
  }
}
