/*
 * Supplies the list module on demand for SQListViewPackage: each call to get builds a fresh
 * SQListViewModule from the React application context captured when the provider was made.
 */
package com.tormevex.app.client.listview;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import javax.inject.Provider;

class ModuleProvider implements Provider<NativeModule> {
    final SQListViewPackage host;
    final ReactApplicationContext context;

    ModuleProvider(SQListViewPackage host, ReactApplicationContext context) {
        this.host = host;
        this.context = context;
    }

    @Override public NativeModule get() {
        return new SQListViewModule(context);
    }
}
