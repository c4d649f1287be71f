/*
 * Lazy factory that ZMCertPackage hands to React Native; it builds the certification module with
 * the stored context only when the bridge asks for it.
 */
package com.tormevex.app.client.libzm;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import javax.inject.Provider;

/* package */ class ZMCertModuleProvider implements Provider<NativeModule> {
    final ZMCertPackage packageRef ;
    final ReactApplicationContext reactContext ;

    ZMCertModuleProvider(ZMCertPackage zmCertPackage, ReactApplicationContext reactContext) {
        this.packageRef = zmCertPackage ;
        this.reactContext = reactContext ;
    }

    @Override
    public NativeModule get() {
        // A new module is created on each call, bound to the context captured at construction.
        return new ZMCertModule(reactContext) ;
    }
}
