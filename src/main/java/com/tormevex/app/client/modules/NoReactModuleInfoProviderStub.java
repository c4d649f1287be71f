/*
 * Reports no React module metadata at all.
 */
package com.tormevex.app.client.modules;

import com.facebook.react.module.model.ReactModuleInfo;
import com.facebook.react.module.model.ReactModuleInfoProvider;

import java.util.Collections;
import java.util.Map;

public class NoReactModuleInfoProviderStub implements ReactModuleInfoProvider
{
  /**
   * Always returns the shared immutable empty map, so callers cannot add entries to it.
   */
  public Map<String,ReactModuleInfo> getReactModuleInfos(){
    return Collections.emptyMap() ;
  }
}
