/*
 * Returns to the app named by the appPackage entry in the manager's parameters, by starting that
 * package's launch intent from the given activity.
 */
package com.talvinix.vvpay;

import android.app.Activity;
import android.content.Intent;

class LaunchAppRunnable implements Runnable {
    final VVPayManager manager;
    final Activity activity;

    LaunchAppRunnable(VVPayManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void run() {
        // With no activity or no parameters nothing happens, and a package without a launch intent
        // is skipped.
        if (activity == null) {
            return;
        }
        if (manager.params == null) {
            return;
        }
        String packageName = manager.params.get("appPackage");
        final Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            activity.startActivity(intent);
        }
    }
}
