/*
 * Holds an activity and a message and, when run, shows that message as a short toast in the
 * activity.
 */
package com.tormevex.app.client.logging;

import android.app.Activity;
import android.widget.Toast;

final
class ToastRunnable
        implements Runnable {

    final Activity activity;
    final String msg;

    ToastRunnable(Activity activity, String msg) {
        this.activity = activity;
        this.msg = msg;
    }

    @Override
    public void run() {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

}
