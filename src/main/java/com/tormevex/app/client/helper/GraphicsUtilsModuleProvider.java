/*
 * Provider that builds a fresh GraphicsUtilsModule with the stored React context on each get call.
 */
package com.tormevex.app.client.helper;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import javax.inject.Provider;

class GraphicsUtilsModuleProvider implements Provider<NativeModule> {
  final GraphicsUtilsPackage outerPackage;
  final ReactApplicationContext reactContext;

  GraphicsUtilsModuleProvider (GraphicsUtilsPackage outerPackage, ReactApplicationContext reactContext) {
    this.outerPackage = outerPackage;
    this.reactContext = reactContext;
  }

  @Override
  public NativeModule get () {
    return new GraphicsUtilsModule(reactContext);
  }
}
