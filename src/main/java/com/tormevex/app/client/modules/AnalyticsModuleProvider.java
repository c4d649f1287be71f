/*
 * Supplies AnalyticsModule instances on demand: AnalyticsPackage passes this provider into its
 * ModuleSpec, and each get() call builds a fresh module from the stored React context.
 */
package com.tormevex.app.client.modules;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import javax.inject.Provider;

class AnalyticsModuleProvider
    implements Provider<NativeModule> {
  final AnalyticsPackage owner;
  final ReactApplicationContext context;

  AnalyticsModuleProvider(AnalyticsPackage owner, ReactApplicationContext context) {
    this.owner = owner;
    this.context = context;
  }

  @Override
  public NativeModule get() {
    return new AnalyticsModule(this.context);
  }
}
