package com.tormevex.app.client.libgiftcount.util;

import android.content.Context;

/**
 * Sizes in pixels, as the app's DimenUtil gives them.
 */
public class DimenUtil {
    public static int dpToPx(Context context, int dp) {
        return com.tormevex.app.client.modules.DimenUtil.dp2px(context, dp);
    }
}
