// Stand-in for the animation player library (plain): a renderer. What to play: a: the file's url, b: loop times.
package g.D.d;

public class b_2 {
  public String a;
  public int b;
}
