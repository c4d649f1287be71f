/*
 * Carries the c_2 request built in WftPayChannel.startWftPay to r.c, along with the activity.
 * startWftPay posts this task with runOnUiThread, so run executes on the UI thread.
 */
package com.tormevex.app.client.pay;

import android.app.Activity;

import com.switfpass.pay.activity.r;

class WftPayRunnable implements Runnable {
    final WftPayChannel channel;
    final Activity activity;
    final g.z.a.a.c_2 request;

    WftPayRunnable(WftPayChannel wftPayChannel, Activity activity, g.z.a.a.c_2 request) {
        this.channel = wftPayChannel;
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void run() {
        r.c(activity, request);
    }
}
