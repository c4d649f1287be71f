// Stand-in for react-native-navigation (plain): the host's other half, under the shortened names the code uses.
// The navigation host: its packages are the application's a().
package com.reactnativenavigation.react;

import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;

import java.util.List;

import g.w.d_2;

public class I extends ReactNativeHost {
  private final d_2 application;

  public I(d_2 application) {
    super(application);
    this.application = application;
  }

  @Override
  public boolean getUseDeveloperSupport() {
    return application.f();
  }

  @Override
  protected List<ReactPackage> getPackages() {
    return application.a();
  }
}
