/*
 * Registers the gift count view with React Native: the package contributes one view manager and no
 * native modules. Its module info provider is looked up by React Native's reflection helper
 * instead of being built here.
 */
package com.tormevex.app.client.libgiftcount.react;

import com.facebook.react.LazyReactPackage;
import com.facebook.react.bridge.ModuleSpec;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.module.model.ReactModuleInfoProvider;
import com.facebook.react.uimanager.ViewManager;
import com.tormevex.app.client.libgiftcount.GiftCountManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class GiftCountPackage extends LazyReactPackage {
    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // A new GiftCountManager is created each time React Native asks this package for view
        // managers.
        return Arrays.<ViewManager>asList(
                // Register custom view managers here
                new GiftCountManager()
        );
    }

    @Override
    public List<ModuleSpec> getNativeModules(final ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }

    @Override
    public ReactModuleInfoProvider getReactModuleInfoProvider() {
        return LazyReactPackage.getReactModuleInfoProviderViaReflection(this);
    }
}
