// Stand-in for the ShanYan one-click login SDK (plain): a sign-in service; it reports failure codes, never success.
// The listener of a custom view on the login page.
package g.j.a.e;

import android.content.Context;
import android.view.View;

public interface i_2 {
  void a(Context context, View view);
}
