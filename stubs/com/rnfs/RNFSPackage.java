// Stand-in for a third-party React Native package (plain): registers no module and no view manager.
package com.rnfs;

import com.facebook.react.EmptyReactPackage;

public class RNFSPackage extends EmptyReactPackage {
}
