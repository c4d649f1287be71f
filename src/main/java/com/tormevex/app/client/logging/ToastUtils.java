/*
 * Shows a short toast from any thread by posting it to the activity's UI thread.
 */
package com.tormevex.app.client.logging;

import android.app.Activity;

public
class ToastUtils {

    public static final String SIGN_KEY = "sign";

    public static void showToast(Activity activity, String msg) {
        activity.runOnUiThread(new ToastRunnable(activity, msg));
    }

}
