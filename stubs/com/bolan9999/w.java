// Stand-in for a third-party React Native package (plain): registers no module and no view manager.
package com.bolan9999;

import com.facebook.react.EmptyReactPackage;

public class w extends EmptyReactPackage {
}
