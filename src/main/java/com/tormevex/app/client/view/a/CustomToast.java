/*
 * Builds a toast with a custom layout, either text only or with an icon. The last toast is kept in
 * a static field, so building a new one cancels any toast still showing. Both constructors cancel
 * the previous shared toast before replacing it. setGravity and show act on that shared field, not
 * on anything held per instance.
 */
package com.tormevex.app.client.view.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tormevex.app.client.R;

public class CustomToast {

    /**
     * Shared by every instance; the most recently built toast wins.
     */
    public static Toast toast = null;

    public CustomToast(final Context context, final String info, final int duration) {
        // With a null context nothing is built, and the static toast keeps its previous value.
        if (context == null) return;
        // Any exception from inflating or building is caught and ignored, so the constructor
        // itself never throws.
        try {
            View layout = LayoutInflater.from(context).inflate(R.layout.toast_view, null);
            TextView text = (TextView) layout.findViewById(R.id.toast_text);
            text.setText(info);

            // Cancelling before replacing keeps at most one custom toast on screen at a time.
            if(toast != null) {
                toast.cancel();
            }
            toast = new Toast(context);
            toast.setDuration(duration);
            toast.setView(layout);
        } catch (Exception ex) {
        }
    }

    public void setGravity(final int gravity, final int x, final int y) {
        toast.setGravity(gravity, x, y);
    }

    public void show() {
        toast.show();
    }

    /**
     * Static so callers can dismiss the shared toast without holding an instance. Clearing the
     * field stops later constructors from cancelling it again.
     */
    public static void cancel() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    /**
     * Works like the text-only constructor, but inflates the image layout and uses id as the
     * icon's drawable resource.
     */
    public CustomToast(final Context context, final String info, final int duration, final int id) {
        if (context == null) return;
        try {
            View layout = LayoutInflater.from(context)
                    .inflate(R.layout.toast_view_img, null);
            TextView text = (TextView) layout.findViewById(R.id.toast_text);
            ImageView img = (ImageView) layout.findViewById(R.id.toast_img);
            img.setImageResource(id);
            text.setText(info);

            if(toast != null) {
                toast.cancel();
            }
            toast = new Toast(context);
            toast.setDuration(duration);
            toast.setView(layout);
        } catch (Exception ex) {
        }
    }

}
