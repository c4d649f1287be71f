package com.tormevex.app.client.modules;

import android.content.Context;

/**
 * Sizes in pixels.
 */
public class DensityUtil {
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
