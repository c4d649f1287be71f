/*
 * Supplies the native module for AndroidPermissionUtilsPackage by building an
 * AndroidPermissionUtilsModule bound to the React application context captured at construction.
 */
package com.tormevex.app.client.modules;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import javax.inject.Provider;

class AndroidPermissionUtilsProvider implements Provider<NativeModule> {
    final AndroidPermissionUtilsPackage outerPackage;
    final ReactApplicationContext context;

    AndroidPermissionUtilsProvider(AndroidPermissionUtilsPackage permissionPackage, ReactApplicationContext reactApplicationContext) {
        outerPackage = permissionPackage;
        context = reactApplicationContext;
    }

    @Override
    public NativeModule get() {
        // Returns a new instance on every call, because nothing is cached here.
        return new AndroidPermissionUtilsModule(context);
    }
}
