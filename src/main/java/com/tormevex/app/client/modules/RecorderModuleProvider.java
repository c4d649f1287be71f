/*
 * Supplies RecorderModule instances on demand: MediaRecorderPackage passes this provider into its
 * ModuleSpec, and each get() call builds a fresh module from the stored React context.
 */
package com.tormevex.app.client.modules;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import javax.inject.Provider;

class RecorderModuleProvider
    implements Provider<NativeModule> {
  final MediaRecorderPackage owner;
  final ReactApplicationContext context;

  RecorderModuleProvider(MediaRecorderPackage owner, ReactApplicationContext context) {
    this.owner = owner;
    this.context = context;
  }

  @Override
  public NativeModule get() {
    return new RecorderModule(this.context);
  }
}
