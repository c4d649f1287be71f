/*
 * Native module named SQListViewModule that gives JavaScript a clearData method and a Version
 * constant of 1. clearData does not touch the view directly. Instead it posts a ClearDataTask to
 * the UI thread, which empties the static item list shared by every ListAdapter.
 */
package com.tormevex.app.client.listview;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.module.annotations.ReactModule;

import java.util.HashMap;
import java.util.Map;

@ReactModule(name=SQListViewModule.NAME)
public class SQListViewModule extends ReactContextBaseJavaModule {

    protected static final String NAME = "SQListViewModule";
    /**
     * Static and built by the first constructor, so later module instances return the same map.
     */
    private static Map<String, Object> mConstants;

    public SQListViewModule(ReactApplicationContext ctx) {
        super(ctx);
        if (mConstants == null) {
            mConstants = new HashMap<String, Object>();
            mConstants.put("Version", 1);
        }
    }

    @Override
    public String getName() {
        return SQListViewModule.NAME;
    }


    @ReactMethod
    public void clearData() {
        UiThreadUtil.runOnUiThread(new ClearDataTask(this));
    }

    @Override public Map<String, Object> getConstants() {
        return mConstants;
    }
}
