/*
 * Gives React Native a new TRTCModule, built on the stored application context, each time get is
 * called, so the package can create the module lazily.
 */
package com.tormevex.app.client.trtc;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import javax.inject.Provider;

class TRTCModuleProvider implements Provider<NativeModule> {
    final TRTCPackage owner;
    final ReactApplicationContext context;

    TRTCModuleProvider(TRTCPackage owner, ReactApplicationContext context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public NativeModule get() {
        return new TRTCModule(this.context);
    }
}
