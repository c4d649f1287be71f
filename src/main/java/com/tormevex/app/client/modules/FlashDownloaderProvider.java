/*
 * Supplies FlashDownloader instances on demand: FlashPackage passes this provider into its
 * ModuleSpec, and each get() call builds a fresh module from the stored React context.
 */
package com.tormevex.app.client.modules;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import javax.inject.Provider;

class FlashDownloaderProvider
    implements Provider<NativeModule> {
  final FlashPackage owner;
  final ReactApplicationContext context;

  FlashDownloaderProvider(FlashPackage owner, ReactApplicationContext context) {
    this.owner = owner;
    this.context = context;
  }

  @Override
  public NativeModule get() {
    return new FlashDownloader(this.context);
  }
}
