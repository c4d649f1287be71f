// Stand-in for a third-party React Native package (plain): registers no module and no view manager.
package g.e.a;

import com.facebook.react.EmptyReactPackage;

public class d_2 extends EmptyReactPackage {
}
