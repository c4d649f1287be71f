package com.tormevex.app.client.modules;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import javax.inject.Provider;

/**
 * Supplies the module for CommonModulesPackage; every get() call constructs a new ColorGrabber.
 */
class ColorGrabberProvider
    implements Provider<NativeModule> {
  final CommonModulesPackage owner;
  final ReactApplicationContext context;

  ColorGrabberProvider(CommonModulesPackage owner, ReactApplicationContext context) {
    this.owner = owner;
    this.context = context;
  }

  @Override
  public NativeModule get() {
    return new ColorGrabber(this.context);
  }
}
