/*
 * Supplies the AudioManagerModule for AudioManagerPackage's lazy spec and builds it from the
 * stored React context.
 */
package com.tormevex.app.client.modules;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import javax.inject.Provider;

class AudioManagerProvider implements Provider<NativeModule> {
  final AudioManagerPackage packageInstance;
  final ReactApplicationContext context;

  AudioManagerProvider(AudioManagerPackage audioManagerPackage, ReactApplicationContext context) {
    packageInstance = audioManagerPackage;
    this.context = context;
  }

  /**
   * Each call returns a new module instance, since nothing is cached here.
   */
  public NativeModule get() {
    return new AudioManagerModule(context);
  }
}
