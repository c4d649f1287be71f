// Stand-in for a third-party React Native package (plain): registers no module and no view manager.
package com.reactnativecommunity.asyncstorage;

import com.facebook.react.EmptyReactPackage;

public class AsyncStoragePackage extends EmptyReactPackage {
}
