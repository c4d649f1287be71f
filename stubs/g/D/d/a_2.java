// Stand-in for the animation player library (plain): a renderer. The player's listener.
package g.D.d;

public interface a_2 {
  void onPrepare();

  void onStart();

  void onEnd();

  void onError(int code);

  void onCancel();
}
