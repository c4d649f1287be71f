// Stand-in for the ShanYan one-click login SDK (plain): a sign-in service; it reports failure codes, never success.
// The login page's look: a builder that keeps what the page needs; custom views get their listeners.
package g.j.a.f;

import android.graphics.drawable.Drawable;
import android.view.View;

import g.j.a.e.i_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Builder a_2 gathers into one d_2 every Drawable passed to its one-Drawable methods and every
 * custom view, and wires a custom view's listener to its click; all other setters ignore their
 * arguments. a() returns that same d_2 each time, so later builder calls still change it.
 */
public class d_2 {
  private final List<View> customViews = new ArrayList<>();
  private final List<Drawable> drawables = new ArrayList<>();

  public List<View> getCustomViews() {
    return customViews;
  }

  public List<Drawable> getDrawables() {
    return drawables;
  }

  public static class a_2 {
    private final d_2 config = new d_2();

    private a_2 drawable(Drawable drawable) {
      config.drawables.add(drawable);
      return this;
    }

    public a_2 a(Drawable d) { return drawable(d); }
    public a_2 b(Drawable d) { return drawable(d); }
    public a_2 c(Drawable d) { return drawable(d); }
    public a_2 d(Drawable d) { return drawable(d); }
    public a_2 g(Drawable d) { return drawable(d); }
    public a_2 a(int v) { return this; }
    public a_2 b(int v) { return this; }
    public a_2 d(int v) { return this; }
    public a_2 f(int v) { return this; }
    public a_2 g(int v) { return this; }
    public a_2 h(int v) { return this; }
    public a_2 k(int v) { return this; }
    public a_2 l(int v) { return this; }
    public a_2 x(int v) { return this; }
    public a_2 z(int v) { return this; }
    public a_2 A(int v) { return this; }
    public a_2 J(int v) { return this; }
    public a_2 W(int v) { return this; }
    public a_2 X(int v) { return this; }
    public a_2 Y(int v) { return this; }
    public a_2 Z(int v) { return this; }
    public a_2 a(boolean v) { return this; }
    public a_2 d(boolean v) { return this; }
    public a_2 i(boolean v) { return this; }
    public a_2 l(boolean v) { return this; }
    public a_2 c(String v) { return this; }
    public a_2 d(String v) { return this; }
    public a_2 a(int v1, int v2) { return this; }
    public a_2 b(int v1, int v2) { return this; }
    public a_2 c(int v1, int v2) { return this; }
    public a_2 b(String name, String url) { return this; }
    public a_2 d(String name, String url) { return this; }
    public a_2 a(String s1, String s2, String s3, String s4, String s5) { return this; }
    public a_2 a(boolean dialog, int width, int height, int x, int y, boolean bottom) { return this; }

    /** A custom view on the page; a tap on it goes to its listener. */
    public a_2 a(final View view, boolean closesPage, boolean isTitleBar, final i_2 listener) {
      config.customViews.add(view);
      if (listener != null) {
        view.setOnClickListener(v -> listener.a(v.getContext(), v));
      }
      return this;
    }

    public d_2 a() {
      return config;
    }
  }
}
