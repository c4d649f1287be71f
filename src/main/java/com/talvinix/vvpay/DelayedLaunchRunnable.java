/*
 * Wraps a call to the manager's launchPackage for one activity so it can be posted with a delay.
 */
package com.talvinix.vvpay;

import android.app.Activity;

class DelayedLaunchRunnable implements Runnable {
    final VVPayManager manager;
    final Activity activity;

    DelayedLaunchRunnable(VVPayManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void run() {
        manager.launchPackage(this.activity);
    }
}
