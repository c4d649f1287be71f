// Stand-in for a third-party React Native package (plain): registers no module and no view manager.
package fr.greweb.reactnativeviewshot;

import com.facebook.react.EmptyReactPackage;

public class RNViewShotPackage extends EmptyReactPackage {
}
