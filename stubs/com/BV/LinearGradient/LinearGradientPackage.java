// Stand-in for a third-party React Native package (plain): registers no module and no view manager.
package com.BV.LinearGradient;

import com.facebook.react.EmptyReactPackage;

public class LinearGradientPackage extends EmptyReactPackage {
}
