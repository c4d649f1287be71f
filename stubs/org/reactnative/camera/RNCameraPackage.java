// Stand-in for a third-party React Native package (plain): registers no module and no view manager.
package org.reactnative.camera;

import com.facebook.react.EmptyReactPackage;

public class RNCameraPackage extends EmptyReactPackage {
}
