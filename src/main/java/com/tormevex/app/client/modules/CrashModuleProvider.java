/*
 * Supplies a new CrashModule, built with the React context captured at construction, whenever
 * CrashPackage's lazy module spec asks for one.
 */
package com.tormevex.app.client.modules;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import javax.inject.Provider;

class CrashModuleProvider implements Provider<NativeModule> {

    final CrashPackage owner;
    final ReactApplicationContext context;

    CrashModuleProvider(CrashPackage _owner, ReactApplicationContext _context) {
        owner = _owner;
        context = _context;
    }

    @Override
    public NativeModule get() {
        // Each call constructs a fresh module; this class does not cache it.
        return new CrashModule(this.context);
    }

}
