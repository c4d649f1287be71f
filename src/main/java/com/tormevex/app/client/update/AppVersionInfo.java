package com.tormevex.app.client.update;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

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
        if (!TextUtils.isEmpty(versionName)) {
            return;
        }
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo("com.jiaoyou.app.qingmang", 0);
            versionName = pi.versionName;
            versionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
