/*
 * Exposes two promise-based JS calls, and each one forwards to a static BundleManager method. The
 * module adds only the application context, and BundleManager is the one that resolves or rejects
 * the promise.
 */
package com.tormevex.app.client.helper;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.tormevex.app.client.update.BundleManager;

/**
 * The JS bundle's updates: apply a downloaded patch zip, and clear the bundles no longer needed.
 */
public class HelperModule extends ReactContextBaseJavaModule {

    public HelperModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "HelperModule";
    }

    @ReactMethod
    public void applyPatch(String zipPath, Promise promise) {
        // The application context is passed through so that BundleManager can reach the app's
        // storage; the promise is handed over and not settled here.
        BundleManager.applyPatch(getReactApplicationContext(), zipPath, promise);
    }

    @ReactMethod
    public void clearOldBundles(int currentVersion, Promise promise) {
        // currentVersion is passed unchanged to BundleManager, which uses it to decide which
        // stored bundles are old.
        BundleManager.clearOldBundles(getReactApplicationContext(), currentVersion, promise);
    }
}
