/*
 * Provider that builds a fresh SoftKeyboardUtilModule with the stored React context on each get
 * call, for lazy registration.
 */
package com.tormevex.app.client.helper;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import javax.inject.Provider;

class SoftKeyboardUtilModuleProvider implements Provider<NativeModule> {
  final SoftKeyboardUtilPackage outerPackage;
  final ReactApplicationContext reactContext;

  SoftKeyboardUtilModuleProvider (SoftKeyboardUtilPackage outerPackage, ReactApplicationContext reactContext) {
    this.outerPackage = outerPackage;
    this.reactContext = reactContext;
  }

  @Override
  public NativeModule get () {
    return new SoftKeyboardUtilModule(reactContext);
  }
}
