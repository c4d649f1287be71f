/*
 * Registers ZMCertModule with React Native as a lazy package. The package lists one module spec
 * whose provider builds the module on demand, and it supplies module metadata through reflection.
 */
package com.tormevex.app.client.libzm;

import com.facebook.react.LazyReactPackage;
import com.facebook.react.bridge.ModuleSpec;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.module.model.ReactModuleInfoProvider;

import java.util.Arrays;
import java.util.List;

public class ZMCertPackage extends LazyReactPackage {

    @Override
    public List<ModuleSpec> getNativeModules(ReactApplicationContext reactContext) {
        return Arrays.asList(
                ModuleSpec.nativeModuleSpec(
                        ZMCertModule.class,
                        new ZMCertModuleProvider(this, reactContext)
                )
        );
    }

    @Override
    public ReactModuleInfoProvider getReactModuleInfoProvider() {
        // Delegates to LazyReactPackage's reflective helper, which looks up the module info
        // provider class tied to this package.
        return LazyReactPackage.getReactModuleInfoProviderViaReflection(this);
    }

}
