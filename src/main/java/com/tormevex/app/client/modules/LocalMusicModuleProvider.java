/*
 * Provider for LocalMusicPackage: get() creates a LocalMusicModule around the React application
 * context captured at construction.
 */
package com.tormevex.app.client.modules;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import javax.inject.Provider;

class LocalMusicModuleProvider implements Provider<NativeModule> {
    final LocalMusicPackage outerPackage;
    final ReactApplicationContext context;

    LocalMusicModuleProvider(LocalMusicPackage localMusicPackage, ReactApplicationContext reactApplicationContext) {
        outerPackage = localMusicPackage;
        context = reactApplicationContext;
    }

    @Override
    public NativeModule get() {
        // Returns a new module on every call, because nothing is cached.
        return new LocalMusicModule(context);
    }
}
