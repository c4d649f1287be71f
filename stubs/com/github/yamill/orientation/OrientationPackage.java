// Stand-in for a third-party React Native package (plain): registers no module and no view manager.
package com.github.yamill.orientation;

import com.facebook.react.EmptyReactPackage;

public class OrientationPackage extends EmptyReactPackage {
}
