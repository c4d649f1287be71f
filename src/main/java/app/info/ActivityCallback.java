/*
 * Single-method callback through which an implementer is handed an Activity.
 */
package app.info;

import android.app.Activity;

public interface ActivityCallback {
    void bindActivity(Activity activity);
}
