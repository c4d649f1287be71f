/*
 * Reports to React Native that this package has no native modules by returning an empty, immutable
 * map of module infos.
 */
package com.tormevex.app.client.libcardview;

import com.facebook.react.module.model.ReactModuleInfo;
import com.facebook.react.module.model.ReactModuleInfoProvider;

import java.util.Collections;
import java.util.Map;

public class CardViewModuleInfoProvider
  implements ReactModuleInfoProvider {
  @Override
  public Map<String, ReactModuleInfo> getReactModuleInfos() {
    return Collections.emptyMap();
  }
}
