/*
 * Check that AppForegroundMonitor posts after a delay; it clears inBackground only if the app is
 * still foreground when it runs.
 */
package com.tormevex.app.client.im;

class ForegroundCheckRunnable implements Runnable {

    final AppForegroundMonitor monitor;

    ForegroundCheckRunnable(AppForegroundMonitor monitor)
    {
        this.monitor = monitor;
    }

    @Override
    public void run() {
        if (monitor.inBackground && monitor.isForeground) {
            monitor.inBackground = false;
        }
    }
}
