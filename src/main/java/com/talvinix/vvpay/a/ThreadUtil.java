/*
 * Main-thread helpers built around one Handler bound to the main Looper at class load. The post
 * methods queue Runnables to run on the main thread, and removeCallbacks drops pending ones; each
 * method is synchronized on the class.
 */
package com.talvinix.vvpay.a;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtil {
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public synchronized static void post(Runnable r) {
        mainHandler.post(r);
    }

    public synchronized static void postAtFrontOfQueue(Runnable r) {
        mainHandler.postAtFrontOfQueue(r);
    }

    public synchronized static void removeCallbacks(Runnable r) {
        mainHandler.removeCallbacks(r);
    }

    public synchronized static void postDelayed(Runnable r, long delayMillis) {
        mainHandler.postDelayed(r, delayMillis);
    }

    /**
     * uptimeMillis is measured on the SystemClock.uptimeMillis clock, not wall-clock time.
     */
    public synchronized static void postAtTime(Runnable r, long uptimeMillis) {
        mainHandler.postAtTime(r, uptimeMillis);
    }

    public synchronized static void postAtTimeWithToken(Runnable r, Object token, long uptimeMillis) {
        mainHandler.postAtTime(r, token, uptimeMillis);
    }

}
