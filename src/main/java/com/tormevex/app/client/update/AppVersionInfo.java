/*
 * Looks up this app's version name and code from PackageManager and caches them in static fields
 * for the two getters.
 */
package com.tormevex.app.client.update;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.tormevex.app.client.BuildConfig;

public class AppVersionInfo {

    private static String versionName;
    private static int versionCode;

    public static int getVersionCode(Context context) {
        loadVersionInfo(context);
        return versionCode;
    }

    public static String getVersionName(Context context) {
        loadVersionInfo(context);
        return versionName;
    }

    private static void loadVersionInfo(Context context) {
        // A non-empty versionName marks the cache as filled. If a lookup fails, each later call
        // tries again, and versionCode stays 0 until one succeeds.
        if (!TextUtils.isEmpty(versionName)) {
            return;
        }
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(BuildConfig.APPLICATION_ID, 0);
            versionName = pi.versionName;
            versionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
