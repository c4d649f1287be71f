/*
 * Supplies the UmengShareModule for UmengSharePackage's lazy spec and builds it from the stored
 * React context.
 */
package com.tormevex.app.client.modules;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import javax.inject.Provider;

class UmengShareProvider implements Provider<NativeModule> {
  final UmengSharePackage packageInstance;
  final ReactApplicationContext context;

  UmengShareProvider(UmengSharePackage umengSharePackage, ReactApplicationContext context) {
    packageInstance = umengSharePackage;
    this.context = context;
  }

  /**
   * Each call returns a new module instance, since nothing is cached here.
   */
  public NativeModule get() {
    return new UmengShareModule(context);
  }
}
