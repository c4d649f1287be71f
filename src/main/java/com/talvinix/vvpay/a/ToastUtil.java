/*
 * Shows toasts through one shared Toast instance, so a new message replaces the current one's text
 * instead of stacking. Calls made on the main thread show it directly; other threads post a
 * ToastShowTask to the main Handler, which does the same work there.
 */
package com.talvinix.vvpay.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtil {
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Created with the context of the first call and reused after that; written only on the main
     * thread, here and in ToastShowTask.
     */
    static Toast toast;

    public ToastUtil() {
    }

    public static void showShort(Context context, CharSequence text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void showShort(Context context, int resId) {
        // The string resource is resolved on the calling thread before show decides where to
        // display it.
        String text = context.getResources().getString(resId);
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, CharSequence text) {
        show(context, text, Toast.LENGTH_LONG);
    }

    public static void showLong(Context context, int resId) {
        String text = context.getResources().getString(resId);
        show(context, text, Toast.LENGTH_LONG);
    }

    private static void show(Context context, CharSequence text, int duration) {
        LogUtil.error("showToast: " + text);
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                if (toast == null) {
                    toast = Toast.makeText(context, text, duration);
                } else {
                    toast.setText(text);
                    toast.setDuration(duration);
                }
                toast.show();
            } else {
                mainHandler.post(new ToastShowTask(context, text, duration));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
