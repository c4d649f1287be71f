/*
 * Adds a LazyReactPackage that contributes no native modules and pairs it with a
 * NoReactModuleInfoProvider for module info.
 */
package com.tormevex.app.client.mediaplayer;

import com.facebook.react.LazyReactPackage;
import com.facebook.react.bridge.ModuleSpec;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.module.model.ReactModuleInfoProvider;
import com.tormevex.app.client.modules.NoReactModuleInfoProvider;

import java.util.Collections;
import java.util.List;

/**
 * The media player's package: no module of its own (playback is MediaModule's).
 */
public class MediaPlayerPackage extends LazyReactPackage {

  @Override
  public List<ModuleSpec> getNativeModules(ReactApplicationContext reactContext) {
    // The list is empty, so React Native creates no module from this package.
    return Collections.emptyList();
  }

  @Override
  public ReactModuleInfoProvider getReactModuleInfoProvider() {
    return new NoReactModuleInfoProvider();
  }
}
