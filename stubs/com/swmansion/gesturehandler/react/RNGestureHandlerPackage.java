// Stand-in for a third-party React Native package (plain): registers no module and no view manager.
package com.swmansion.gesturehandler.react;

import com.facebook.react.EmptyReactPackage;

public class RNGestureHandlerPackage extends EmptyReactPackage {
}
