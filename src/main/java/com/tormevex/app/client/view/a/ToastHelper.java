/*
 * Shows centered toasts in three styles (plain, error icon and success icon), and each first
 * dismisses any toast this helper showed before. Each style builds a CustomToast, centers it with
 * zero offset and shows it at once.
 */
package com.tormevex.app.client.view.a;

import android.content.Context;
import android.view.Gravity;

import com.tormevex.app.client.R;

public class ToastHelper {

    /**
     * The last toast shown through this helper, or null after cancelCurrent.
     */
    private static CustomToast currentToast;

    public static void showError(final Context context, final String info, final int duration) {
        cancelCurrent();

        currentToast = new CustomToast(context, info, duration, R.drawable.toast_img_error);
        currentToast.setGravity(Gravity.CENTER, 0, 0);
        currentToast.show();
    }

    public static void showSuccess(final Context context, final String info, final int duration) {
        cancelCurrent();

        currentToast = new CustomToast(context, info, duration, R.drawable.toast_img_success);
        currentToast.setGravity(Gravity.CENTER, 0, 0);
        currentToast.show();
    }


    public static void show(final Context context, final String info, final int duration) {
        cancelCurrent();

        currentToast = new CustomToast(context, info, duration);
        currentToast.setGravity(Gravity.CENTER, 0, 0);
        currentToast.show();
    }

    /**
     * Cancels only when this helper has a toast recorded. CustomToast.cancel acts on the shared
     * static toast, which other code can also have built.
     */
    private static void cancelCurrent() {
        if (currentToast != null) {
            CustomToast.cancel();
            currentToast = null;
        }
    }

}
