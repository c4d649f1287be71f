package com.tormevex.app.client.logging;

import android.content.Context;
import android.util.Log;

import com.dianping.logan.Logan;

/**
 * The app's log: every line goes to logcat; coded lines also go to the Logan file that LoganModule
 * uploads. Debug lines are written only while debug is on.
 */
public class AppLog {
    private static boolean debug;

    public static void init(Context context) {
        Logan.init(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void log(String tag, int code, String msg) {
        Log.i(tag, msg);
        Logan.w(tag + " " + msg, code);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void debug(String tag, String msg) {
        if (debug) {
            Log.d(tag, msg);
        }
    }
}
