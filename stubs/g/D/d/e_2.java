// Stand-in for the animation player library (plain): a renderer. It draws nothing: a source with a
// file is prepared, start reports started, then finished once the loops would have played.
package g.D.d;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class e_2 extends View {
  private static final long LOOP_MS = 1000;
  private final Handler handler = new Handler(Looper.getMainLooper());
  private final Runnable finish = new Runnable() {
    @Override
    public void run() {
      playing = false;
      if (listener != null) {
        listener.onEnd();
      }
    }
  };
  private a_2 listener;
  private b_2 source;
  private boolean playing;
  private boolean released;

  public e_2(Context context) {
    super(context);
  }

  public void setAnimationListener(a_2 listener) {
    this.listener = listener;
  }

  public void setUrl(b_2 source) {
    this.source = source;
    if (c() && listener != null) {
      listener.onPrepare();
    }
  }

  /** Whether a source with a file is set, so that the player can start. */
  public boolean c() {
    return !released && source != null && source.a != null && !source.a.isEmpty();
  }

  public void e() {
    if (!c()) {
      return;
    }
    handler.removeCallbacks(finish);
    playing = true;
    if (listener != null) {
      listener.onStart();
    }
    handler.postDelayed(finish, LOOP_MS * Math.max(1, source.b));
  }

  /** Stops and forgets the source; a stop while playing is a cancel. */
  public void d() {
    handler.removeCallbacks(finish);
    if (playing && listener != null) {
      listener.onCancel();
    }
    playing = false;
    source = null;
  }

  public void release() {
    d();
    released = true;
    listener = null;
  }

  public boolean isReleased() {
    return released;
  }
}
