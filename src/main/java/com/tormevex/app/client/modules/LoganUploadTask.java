/*
 * Gathers app identity data and hands it to Logan. This covers the full version from
 * MainApplication, the package version code, the app id and the device id, along with the server
 * URL, public key and user id. The promise is settled by the LoganUploadCallback created here, not
 * by this method.
 */
package com.tormevex.app.client.modules;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.dianping.logan.Logan;
import com.facebook.react.bridge.Promise;
import com.tormevex.app.client.MainApplication;
import com.tormevex.app.client.helper.ChannelUtil;

class LoganUploadTask implements Runnable {
    final LoganModule module;
    final String serverUrl;
    final String publicKey;
    final String userId;
    final Promise promise;

    LoganUploadTask(LoganModule loganModule, String url, String key, String user, Promise promise) {
        module = loganModule;
        serverUrl = url;
        publicKey = key;
        userId = user;
        this.promise = promise;
    }

    @Override
    public void run() {
        // The cast requires the application context to be a MainApplication; any other type throws
        // ClassCastException.
        MainApplication application = (MainApplication) module.getReactApplicationContext().getApplicationContext();
        String fullVersion = application.getFullVersion();
        // If the package lookup fails, versionCode stays an empty string and the call still
        // proceeds.
        String versionCode = "";
        try {
            PackageInfo packageInfo = module.getReactApplicationContext().getPackageManager().getPackageInfo(module.getReactApplicationContext().getPackageName(), 0);
            versionCode = String.valueOf(packageInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Logan.f() is called before Logan.s(...). The callback receives this task so it can reach
        // the promise.
        Logan.f();
        Logan.s(serverUrl, publicKey, AndroidUtilsModule.getAppId(module.getReactApplicationContext()), userId, ChannelUtil.getDeviceId(module.getReactApplicationContext()), versionCode, fullVersion, new LoganUploadCallback(this));
    }
}
