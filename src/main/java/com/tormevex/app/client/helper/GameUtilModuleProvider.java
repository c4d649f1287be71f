/*
 * Provider that builds a fresh GameUtilModule with the stored React context on each get call.
 */
package com.tormevex.app.client.helper;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import javax.inject.Provider;

class GameUtilModuleProvider implements Provider<NativeModule> {
  final GameUtilPackage outerPackage;
  final ReactApplicationContext reactContext;

  GameUtilModuleProvider (GameUtilPackage outerPackage, ReactApplicationContext reactContext) {
    this.outerPackage = outerPackage;
    this.reactContext = reactContext;
  }

  @Override
  public NativeModule get () {
    return new GameUtilModule(reactContext);
  }
}
