/*
 * Describes two native modules, MediaModule and RecorderModule, by name and fully qualified class
 * name; each call builds a new mutable HashMap keyed by module name.
 */
package com.tormevex.app.client.modules;

import com.facebook.react.module.model.ReactModuleInfo;
import com.facebook.react.module.model.ReactModuleInfoProvider;

import java.util.HashMap;
import java.util.Map;

public class MediaRecorderModuleInfoProvider
    implements ReactModuleInfoProvider {
  @Override
  public Map<String, ReactModuleInfo> getReactModuleInfos() {
    HashMap<String, ReactModuleInfo> map = new HashMap<String, ReactModuleInfo>();
    ReactModuleInfo info = new ReactModuleInfo("MediaModule", "com.tormevex.app.client.modules.MediaModule", false, false, true, false, false);
    map.put("MediaModule", info);
    // Both entries pass the same flag values, and each map key must match the name given as the
    // first argument.
    ReactModuleInfo recInfo = new ReactModuleInfo("RecorderModule", "com.tormevex.app.client.modules.RecorderModule", false, false, true, false, false);
    map.put("RecorderModule", recInfo);
    return map;
  }
}
