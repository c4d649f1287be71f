// Stand-in for react-native-navigation (plain): the host's other half, under the shortened names the code uses.
// The navigation application: onCreate makes the gateway through b(); a() lists the packages.
package g.w;

import android.app.Application;

import com.facebook.react.ReactPackage;
import com.reactnativenavigation.react.I;
import com.reactnativenavigation.react.K;

import java.util.List;

public abstract class d_2 extends Application {
  private static d_2 instance;
  private K reactGateway;

  public static d_2 instance() {
    return instance;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    instance = this;
    reactGateway = b();
  }

  /** The start of a process that runs no React Native: the application alone. */
  public void g() {
    super.onCreate();
  }

  public K getReactGateway() {
    return reactGateway;
  }

  protected K b() {
    return new K(this, f(), new I(this));
  }

  public abstract boolean f();

  public abstract List<ReactPackage> a();
}
