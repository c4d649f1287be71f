/*
 * Exposes one JS call that hands an APK path, a game channel, a version and a game id to
 * ChannelUtil.writeGameChannel, which does the writing.
 */
package com.tormevex.app.client.helper;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

/**
 * Games the app hands out: writes the channel into a downloaded game's APK.
 */
public class GameUtilModule extends ReactContextBaseJavaModule {

    public GameUtilModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "GameUtilModule";
    }

    @ReactMethod
    public void writeGameChannel(String apkPath, String gameChannel, String version, String gameId) {
        // This returns nothing and takes no Promise, so JS cannot learn whether the write worked
        // or failed.
        ChannelUtil.writeGameChannel(apkPath, gameChannel, version, gameId);
    }
}
