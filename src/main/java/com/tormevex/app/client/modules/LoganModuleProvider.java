/*
 * Provider for LoganPackage: get() builds a LoganModule from the React application context
 * captured at construction.
 */
package com.tormevex.app.client.modules;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import javax.inject.Provider;

class LoganModuleProvider implements Provider<NativeModule> {
    final LoganPackage outerPackage;
    final ReactApplicationContext context;

    LoganModuleProvider(LoganPackage loganPackage, ReactApplicationContext reactApplicationContext) {
        outerPackage = loganPackage;
        context = reactApplicationContext;
    }

    @Override
    public NativeModule get() {
        // Returns a new instance per call.
        return new LoganModule(context);
    }
}
