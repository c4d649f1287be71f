// Stand-in for the ShanYan one-click login SDK (plain): a sign-in service; it reports failure codes, never success.
package g.j.a.e;

public interface g_2 {
  void a(int code, String result);
}
