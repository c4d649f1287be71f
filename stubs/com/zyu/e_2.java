// Stand-in for a third-party React Native package (plain): registers no module and no view manager.
package com.zyu;

import com.facebook.react.EmptyReactPackage;

public class e_2 extends EmptyReactPackage {
}
