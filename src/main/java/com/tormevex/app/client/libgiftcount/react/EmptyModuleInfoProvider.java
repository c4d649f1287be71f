/*
 * Supplies React Native with no module descriptions by returning an empty immutable map.
 */
package com.tormevex.app.client.libgiftcount.react;

import com.facebook.react.module.model.ReactModuleInfo;
import com.facebook.react.module.model.ReactModuleInfoProvider;

import java.util.Collections;
import java.util.Map;

/**
 * 空的模块信息提供器
 */

public class EmptyModuleInfoProvider implements ReactModuleInfoProvider {

    @Override
    public Map<String, ReactModuleInfo> getReactModuleInfos() {
        return Collections.emptyMap();
    }
}
