package com.tormevex.app.client.logging;

import android.content.Context;

import com.tormevex.app.client.helper.ChannelUtil;

/**
 * The device and app details sent with a pay order; the device id is the app's own.
 */
public class DeviceInfo {
    public static String getDeviceId(Context context) {
        return ChannelUtil.getDeviceId(context);
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static String getAppPackage(Context context) {
        return context.getPackageName();
    }
}
