/*
 * Reads string values from the app's manifest meta-data for native callers; it declares no
 * @ReactMethod, so JavaScript cannot call it directly.
 */
package com.tormevex.app.client.modules;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * The app's id and key, from the manifest's meta-data APP_ID and APP_KEY.
 */
public class AndroidUtilsModule extends ReactContextBaseJavaModule {

    public AndroidUtilsModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "AndroidUtilsModule";
    }

    private static String getMetaData(Context context, String key) {
        try {
            // GET_META_DATA is needed; without it, ApplicationInfo.metaData is left null.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // A missing meta-data block or key gives an empty string, and a non-string value, such
            // as an integer entry, comes back as its decimal text through String.valueOf.
            return info.metaData == null || info.metaData.get(key) == null ? "" : String.valueOf(info.metaData.get(key));
        } catch (PackageManager.NameNotFoundException e) {
            // The checked lookup failure maps to the same empty string as a missing key.
            return "";
        }
    }

    public static String getAppId(Context context) {
        return getMetaData(context, "APP_ID");
    }

    public static String getAppKey(Context context) {
        return getMetaData(context, "APP_KEY");
    }
}
