// Stand-in for React Native (plain): the host that loads this code; its bridge and JS engine are native and cannot run on the JVM.
package com.facebook.react.bridge;

import javax.inject.Provider;

public class ModuleSpec {
  private final Class<? extends NativeModule> mType;
  private final Provider<? extends NativeModule> mProvider;

  private ModuleSpec(Class<? extends NativeModule> type, Provider<? extends NativeModule> provider) {
    mType = type;
    mProvider = provider;
  }

  public static ModuleSpec nativeModuleSpec(Class<? extends NativeModule> type, Provider<? extends NativeModule> provider) {
    return new ModuleSpec(type, provider);
  }

  public Class<? extends NativeModule> getType() {
    return mType;
  }

  public Provider<? extends NativeModule> getProvider() {
    return mProvider;
  }
}
