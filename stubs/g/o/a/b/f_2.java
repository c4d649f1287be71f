// Stand-in for the blur view library (plain): a renderer; it draws no blur.
package g.o.a.b;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class f_2 extends View {
  public f_2(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
