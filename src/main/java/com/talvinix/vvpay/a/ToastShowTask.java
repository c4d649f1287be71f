/*
 * Main-thread half of ToastUtil.show, posted there when show is called off the main thread. It
 * creates the shared ToastUtil.toast on first use, and otherwise updates its text and duration,
 * before showing it.
 */
package com.talvinix.vvpay.a;

import android.content.Context;
import android.widget.Toast;

final class ToastShowTask implements Runnable {
    final Context context;
    final CharSequence text;
    final int duration;

    ToastShowTask(Context context, CharSequence text, int duration) {
        this.context = context;
        this.text = text;
        this.duration = duration;
    }

    @Override
    public void run() {
        if(ToastUtil.toast == null) {
            ToastUtil.toast = Toast.makeText(this.context, this.text, this.duration);
        } else {
            // Once the toast exists, the context held by this task is not used.
            ToastUtil.toast.setText(this.text);
            ToastUtil.toast.setDuration(this.duration);
        }

        ToastUtil.toast.show();
    }
}
