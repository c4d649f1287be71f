/*
 * Provider used by AndroidUtilsPackage: get() builds an AndroidUtilsModule from the React
 * application context captured when the package created this provider.
 */
package com.tormevex.app.client.modules;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import javax.inject.Provider;

class AndroidUtilsModuleProvider implements Provider<NativeModule> {
    final AndroidUtilsPackage outerPackage;
    final ReactApplicationContext context;

    AndroidUtilsModuleProvider(AndroidUtilsPackage utilsPackage, ReactApplicationContext reactApplicationContext) {
        outerPackage = utilsPackage;
        context = reactApplicationContext;
    }

    @Override
    public NativeModule get() {
        // Nothing is cached, so repeated calls yield separate module instances.
        return new AndroidUtilsModule(context);
    }
}
