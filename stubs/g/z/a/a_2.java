// Stand-in for the SwiftPass SDK's constants (plain): a billing service.
package g.z.a;

public class a_2 {
  public static final String u = "pay.weixin.app";
}
