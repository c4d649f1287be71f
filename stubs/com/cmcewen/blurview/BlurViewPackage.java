// Stand-in for a third-party React Native package (plain): registers no module and no view manager.
package com.cmcewen.blurview;

import com.facebook.react.EmptyReactPackage;

public class BlurViewPackage extends EmptyReactPackage {
}
