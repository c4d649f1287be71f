package com.tormevex.app.client.libgiftcount.util;

import android.content.Context;

/**
 * Sizes in pixels.
 */
public class DimenUtil {
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
