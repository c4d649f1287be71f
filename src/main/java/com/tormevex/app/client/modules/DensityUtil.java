package com.tormevex.app.client.modules;

import android.content.Context;

/**
 * Sizes in pixels, as DimenUtil gives them.
 */
public class DensityUtil {
    public static int dpToPx(Context context, int dp) {
        return DimenUtil.dp2px(context, dp);
    }
}
