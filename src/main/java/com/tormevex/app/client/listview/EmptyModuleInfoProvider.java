/*
 * Reports no React module metadata: getReactModuleInfos always returns an immutable empty map, so
 * a caller that looks up module info through it finds nothing.
 */
package com.tormevex.app.client.listview;

import com.facebook.react.module.model.ReactModuleInfo;
import com.facebook.react.module.model.ReactModuleInfoProvider;

import java.util.Collections;
import java.util.Map;

public class EmptyModuleInfoProvider implements ReactModuleInfoProvider {
    @Override
    public Map<String, ReactModuleInfo> getReactModuleInfos() {
        return Collections.emptyMap();
    }
}
