/*
 * Registers CrashModule with React Native as a lazily created native module. getNativeModules
 * returns one ModuleSpec whose provider builds the module on demand.
 */
package com.tormevex.app.client.modules;

import com.facebook.react.LazyReactPackage;
import com.facebook.react.bridge.ModuleSpec;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.module.model.ReactModuleInfoProvider;

import java.util.Arrays;
import java.util.List;

public class CrashPackage extends LazyReactPackage {

    @Override
    public List<ModuleSpec> getNativeModules(ReactApplicationContext context) {
        return Arrays.asList(
                ModuleSpec.nativeModuleSpec(
                        CrashModule.class,
                        new CrashModuleProvider(this, context))
        );
    }

    @Override
    public ReactModuleInfoProvider getReactModuleInfoProvider() {
        // Module metadata is found through LazyReactPackage's reflection helper instead of being
        // listed by hand.
        return LazyReactPackage.getReactModuleInfoProviderViaReflection(this);
    }

}
