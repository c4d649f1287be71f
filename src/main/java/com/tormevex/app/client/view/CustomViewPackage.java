/*
 * Gives React Native two custom view managers, the bubble view and the video animation view, and
 * no native modules. The module info provider comes from NoReactModuleInfoProvider.
 */
package com.tormevex.app.client.view;

import com.facebook.react.LazyReactPackage;
import com.facebook.react.bridge.ModuleSpec;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.module.model.ReactModuleInfoProvider;
import com.facebook.react.uimanager.ViewManager;
import com.tormevex.app.client.modules.NoReactModuleInfoProvider;
import com.tormevex.app.client.modules.VideoAnimateViewManager;
import com.tormevex.app.client.view.bubble.BubbleViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Registers the bubble view and the animation player view.
 */
public class CustomViewPackage extends LazyReactPackage {

  @Override
  public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
    // Builds new manager instances on each call. The explicit type argument makes the list a
    // List<ViewManager>, not a list of the two concrete classes.
    return Arrays.<ViewManager>asList(new BubbleViewManager(), new VideoAnimateViewManager());
  }

  @Override
  public List<ModuleSpec> getNativeModules(ReactApplicationContext reactContext) {
    return Collections.emptyList();
  }

  @Override
  public ReactModuleInfoProvider getReactModuleInfoProvider() {
    return new NoReactModuleInfoProvider();
  }
}
