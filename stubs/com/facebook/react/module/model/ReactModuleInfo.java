// Stand-in for React Native (plain): the host that loads this code; its bridge and JS engine are native and cannot run on the JVM.
package com.facebook.react.module.model;

public class ReactModuleInfo {
  private final String mName;
  private final String mClassName;

  public ReactModuleInfo(String name, String className, boolean canOverrideExistingModule, boolean needsEagerInit,
                         boolean hasConstants, boolean isCxxModule, boolean isTurboModule) {
    mName = name;
    mClassName = className;
  }

  public String name() {
    return mName;
  }

  public String className() {
    return mClassName;
  }
}
