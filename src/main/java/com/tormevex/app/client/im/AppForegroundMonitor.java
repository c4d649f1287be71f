/*
 * Tracks whether the app has gone to the background. It is a lazily created singleton fed by
 * activity pause and resume events. A pause sets both flags and cancels any pending check. A
 * resume marks the app foreground and schedules a ForegroundCheckRunnable, so a pause that comes
 * within the delay keeps inBackground true.
 */
package com.tormevex.app.client.im;

import android.app.Activity;
import android.os.Handler;

public class AppForegroundMonitor {

    private static AppForegroundMonitor instance;
    private Handler handler;
    private Runnable delayedCheck;

    /**
     * A resume must last this many milliseconds, with no pause in between, before inBackground
     * clears.
     */
    private final int delayMs = 500;

    boolean inBackground = false;
    boolean isForeground = true;

    private AppForegroundMonitor() {
        handler = new Handler();
    }

    public static AppForegroundMonitor getInstance() {
        if (instance == null) {
            instance = new AppForegroundMonitor();
        }
        return instance;
    }

    public void onActivityPaused(Activity activity) {
        isForeground = false;
        inBackground = true;
        if (delayedCheck != null) {
            handler.removeCallbacks(delayedCheck);
        }
    }

    // The background flag is only cleared after the app stayed resumed for delayMs
    public void onActivityResumed(Activity activity) {
        isForeground = true;
        if (delayedCheck != null) {
            handler.removeCallbacks(delayedCheck);
        }
        delayedCheck = new ForegroundCheckRunnable(this);
        handler.postDelayed(delayedCheck, delayMs);
    }


    public boolean isInBackground() {
        return inBackground;
    }
}
