/*
 * Callback contract for running an action against a supplied Activity.
 */
package pay.api;

import android.app.Activity;

public interface ActivityHandler
{
  public abstract void handle(Activity activity);
}
