/*
 * Converts dp and sp sizes to whole pixels for the current display, and reads the system
 * navigation bar's height.
 */
package com.tormevex.app.client.modules;

import android.content.Context;
import android.content.res.Resources;

/**
 * Sizes in pixels.
 */
public class DimenUtil {
    public static int dp2px(Context context, float dp) {
        // Rounds to the nearest pixel, so 30 dp at density 2.75 is 82.5 and becomes 83.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int sp2px(Context context, float sp) {
        // scaledDensity also includes the user's font scale, which is why text sizes use it
        // instead of density.
        return Math.round(sp * context.getResources().getDisplayMetrics().scaledDensity);
    }

    /** The system navigation bar's height, or 0 where the system has none. */
    public static int getNavigationBarHeight() {
        Resources resources = Resources.getSystem();
        // Looks the dimension up by name in the framework's own resources; an id of 0 means no
        // such resource exists.
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
