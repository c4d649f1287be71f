/*
 * Registers the TRTC bridge with React Native: one view manager, RCTVideoViewManager, and one
 * native module, TRTCModule, which is built only when first needed through TRTCModuleProvider.
 */
package com.tormevex.app.client.trtc;

import com.facebook.react.LazyReactPackage;
import com.facebook.react.bridge.ModuleSpec;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.module.model.ReactModuleInfoProvider;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.List;

public class TRTCPackage extends LazyReactPackage {
    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Arrays.<ViewManager>asList(
                new RCTVideoViewManager()
        );
    }
    @Override
    public List<ModuleSpec> getNativeModules(final ReactApplicationContext reactContext) {
        return Arrays.asList(
                ModuleSpec.nativeModuleSpec(
                        TRTCModule.class,
                        new TRTCModuleProvider(this, reactContext)));
    }
    @Override
    public ReactModuleInfoProvider getReactModuleInfoProvider() {
        // Module metadata is read by reflection over this package rather than from a generated
        // info provider.
        return LazyReactPackage.getReactModuleInfoProviderViaReflection(this);
    }
}
