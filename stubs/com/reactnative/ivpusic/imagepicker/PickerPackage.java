// Stand-in for a third-party React Native package (plain): registers no module and no view manager.
package com.reactnative.ivpusic.imagepicker;

import com.facebook.react.EmptyReactPackage;

public class PickerPackage extends EmptyReactPackage {
}
