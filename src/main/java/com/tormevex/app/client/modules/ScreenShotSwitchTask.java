/*
 * A Runnable for ConfModule that toggles FLAG_SECURE on the current activity's window. Clearing
 * the flag allows screenshots and adding it blocks them.
 */
package com.tormevex.app.client.modules;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Allows screenshots of the current activity, or blocks them with FLAG_SECURE.
 */
class ScreenShotSwitchTask implements Runnable {
    final ConfModule module;
    final boolean canScreenShot;

    ScreenShotSwitchTask(ConfModule module, boolean canScreenShot) {
        this.module = module;
        this.canScreenShot = canScreenShot;
    }

    @Override
    public void run() {
        // The activity is read when the task runs, not when it is built, so the task acts on
        // whichever activity is current then. With none, it does nothing.
        Activity activity = module.getReactApplicationContext().getCurrentActivity();
        if (activity == null) {
            return;
        }
        if (canScreenShot) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }
}
