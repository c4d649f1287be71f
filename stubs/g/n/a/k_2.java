// Stand-in for the animation file downloader (working): its callbacks.
package g.n.a;

public class k_2 {
  public interface a_2 {
    void a(boolean success);

    void a(float progress);
  }
}
