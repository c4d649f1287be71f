/*
 * Holds the Application passed to init and logs lifecycle calls to logcat. shouldInitApp finds
 * this process's name among the running app processes and returns true when it equals the package
 * name, or when no name is found. init must be called first, because shouldInitApp reads the
 * stored application.
 */
package com.tormevex.app.client.logging;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;
import android.util.Log;

import java.util.List;

/**
 * Follows the application's lifecycle. Only the app's own process (named after the package) runs
 * the full start; other processes, such as the push services', do not.
 */
public class AppLifecycle {
    private static final String TAG = "AppLifecycle";
    private static Application application;

    public static void onAttachBaseContext() {
        Log.i(TAG, "attachBaseContext");
    }

    public static void init(Application app) {
        application = app;
    }

    public static boolean shouldInitApp() {
        String processName = null;
        List<ActivityManager.RunningAppProcessInfo> processes =
                ((ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // The process list can hold several processes of the app, so the entry is matched
                // by this process's pid.
                if (process.pid == Process.myPid()) {
                    processName = process.processName;
                }
            }
        }
        // A name that could not be found, whether the list was null or held no matching pid,
        // counts as the main process, so the full start still runs.
        return processName == null || processName.equals(application.getPackageName());
    }

    public static void onTerminate() {
        Log.i(TAG, "onTerminate");
    }

    public static void onLowMemory() {
        Log.w(TAG, "onLowMemory");
    }

    public static void onTrimMemory(int level) {
        Log.w(TAG, "onTrimMemory " + level);
    }
}
