/*
 * Bundles the list's React Native pieces. createViewManagers returns a new SQListViewManager on
 * each call. getNativeModules registers SQListViewModule behind a ModuleProvider, so the module is
 * built only when requested. Module metadata is looked up through LazyReactPackage's reflection
 * helper.
 */
package com.tormevex.app.client.listview;

import com.facebook.react.LazyReactPackage;
import com.facebook.react.bridge.ModuleSpec;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.module.model.ReactModuleInfoProvider;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.List;

public class SQListViewPackage  extends LazyReactPackage {

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Arrays.<ViewManager>asList(
                new SQListViewManager(reactContext)
        );
    }

    @Override
    public List<ModuleSpec> getNativeModules(ReactApplicationContext context) {
        return Arrays.<ModuleSpec>asList(
                ModuleSpec.nativeModuleSpec(
                        SQListViewModule.class,
                        new ModuleProvider(this, context))
        );
    }

    @Override
    public ReactModuleInfoProvider getReactModuleInfoProvider() {
        return LazyReactPackage.getReactModuleInfoProviderViaReflection(this);
    }
}
