/*
 * Supplies a new SchemeDataModule, built with the React context captured at construction, each
 * time the lazy module spec from SchemeDataModulePackage asks for one.
 */
package com.tormevex.app.client.modules;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import javax.inject.Provider;

class SchemeDataModuleProvider implements Provider<NativeModule> {

    final SchemeDataModulePackage owner;
    final ReactApplicationContext context;

    SchemeDataModuleProvider(SchemeDataModulePackage _owner, ReactApplicationContext _context) {
        owner = _owner;
        context = _context;
    }

    @Override
    public NativeModule get() {
        return new SchemeDataModule(this.context);
    }

}
