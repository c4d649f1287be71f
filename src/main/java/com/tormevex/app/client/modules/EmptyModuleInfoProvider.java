/*
 * Reports no React module metadata: getReactModuleInfos always returns the immutable empty map, so
 * any put on the result throws.
 */
package com.tormevex.app.client.modules;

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
