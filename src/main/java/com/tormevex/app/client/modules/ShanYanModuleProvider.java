/*
 * Provider for ShanYanPackage: get() creates a ShanYanModule bound to the React application
 * context captured at construction.
 */
package com.tormevex.app.client.modules;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import javax.inject.Provider;

class ShanYanModuleProvider implements Provider<NativeModule> {
    final ShanYanPackage outerPackage;
    final ReactApplicationContext context;

    ShanYanModuleProvider(ShanYanPackage shanYanPackage, ReactApplicationContext reactApplicationContext) {
        outerPackage = shanYanPackage;
        context = reactApplicationContext;
    }

    @Override
    public NativeModule get() {
        // Nothing is cached, so each call returns a separate module.
        return new ShanYanModule(context);
    }
}
