/*
 * Exposes the TCHeartManager view manager to React Native and no native modules; module info is
 * still gathered by reflection over the package.
 */
package com.tormevex.app.client.modules;

import com.facebook.react.LazyReactPackage;
import com.facebook.react.bridge.ModuleSpec;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.module.model.ReactModuleInfoProvider;
import com.facebook.react.uimanager.ViewManager;
import com.tormevex.app.client.like.TCHeartManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class TCHeartPackage extends LazyReactPackage {
    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // A new TCHeartManager is created each time React Native asks for view managers.
        return Arrays.<ViewManager>asList(
                new TCHeartManager());
    }

    @Override
    public List<ModuleSpec> getNativeModules(ReactApplicationContext reactContext) {
        // The empty list means the package contributes only the view manager.
        return Collections.emptyList();
    }

    @Override
    public ReactModuleInfoProvider getReactModuleInfoProvider() {
        return LazyReactPackage.getReactModuleInfoProviderViaReflection(this);
    }
}
