/*
 * Reads one value from the app's manifest meta-data as text, falling back to a caller-given
 * default.
 */
package com.talvinix.vvpay.a;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

public class ManifestUtil {
    public ManifestUtil() {
    }

    public static String readMetaData(Context context, String key, String defaultValue) {
        String value = null;

        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo != null && appInfo.metaData != null && appInfo.metaData.containsKey(key)) {
                // Appending "" turns any stored type into text, so an integer 42 becomes "42" and
                // a boolean true becomes "true".
                value = appInfo.metaData.get(key) + "";
            } else {
                Log.i("VVPay", "The meta-data key is not exists." + key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A missing key, an empty value or any exception from the package lookup all yield
        // defaultValue.
        if (!TextUtils.isEmpty(value)) {
            return value;
        } else {
            return defaultValue;
        }
    }
}
