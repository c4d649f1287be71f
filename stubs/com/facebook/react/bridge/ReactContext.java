// Stand-in for React Native (plain): the host that loads this code; its bridge and JS engine are native and cannot run on the JVM.
// Events that the code sends to JS through getJSModule are recorded, name and payload, for the JS side to read.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.LinkedHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReactContext extends ContextWrapper {

  /** One event sent to JS: the view it targets (0 for a device event), its name and its payload. */
  public static final class JSEvent {
    public final int viewId;
    public final String name;
    public final Object payload;

    JSEvent(int viewId, String name, Object payload) {
      this.viewId = viewId;
      this.name = name;
      this.payload = payload;
    }
  }

  private final List<LifecycleEventListener> mLifecycleEventListeners = new CopyOnWriteArrayList<>();
  private final List<ActivityEventListener> mActivityEventListeners = new CopyOnWriteArrayList<>();
  private final Map<String, NativeModule> mNativeModules = new LinkedHashMap<>();
  private final List<JSEvent> mJSEvents = new CopyOnWriteArrayList<>();
  private Activity mCurrentActivity;

  public ReactContext(Context base) {
    super(base);
  }

  public void registerNativeModule(NativeModule module) {
    mNativeModules.put(module.getName(), module);
  }

  public Collection<NativeModule> getNativeModules() {
    return mNativeModules.values();
  }

  public NativeModule getNativeModule(String name) {
    return mNativeModules.get(name);
  }

  public <T extends NativeModule> T getNativeModule(Class<T> moduleInterface) {
    for (NativeModule module : mNativeModules.values()) {
      if (moduleInterface.isInstance(module)) {
        return moduleInterface.cast(module);
      }
    }
    return null;
  }

  public boolean hasActiveCatalystInstance() {
    // Always true in this stub, whereas React Native reports whether a live catalyst instance
    // exists.
    return true;
  }

  @SuppressWarnings("unchecked")
  public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
    // Unlike React Native, which sends the call to JS, this proxy only records it: an Integer sets
    // viewId, the first String sets name, anything else becomes payload, so receiveEvent(7,
    // "topChange", map) records (7, "topChange", map).
    return (T) Proxy.newProxyInstance(jsInterface.getClassLoader(), new Class[]{jsInterface}, new InvocationHandler() {
      @Override
      public Object invoke(Object proxy, Method method, Object[] args) {
        if (method.getDeclaringClass() == Object.class) {
          return method.getName().equals("equals") ? proxy == args[0] : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : jsInterface.getName();
        }
        int viewId = 0;
        String name = method.getName();
        Object payload = null;
        for (Object arg : args == null ? new Object[0] : args) {
          if (arg instanceof Integer && name.equals(method.getName())) {
            viewId = (Integer) arg;
          } else if (arg instanceof String && name.equals(method.getName())) {
            name = (String) arg;
          } else {
            payload = arg;
          }
        }
        mJSEvents.add(new JSEvent(viewId, name, payload));
        return null;
      }
    });
  }

  /** What the code has sent to JS so far. */
  public List<JSEvent> getJSEvents() {
    return mJSEvents;
  }

  public void addLifecycleEventListener(LifecycleEventListener listener) {
    mLifecycleEventListeners.add(listener);
  }

  public void removeLifecycleEventListener(LifecycleEventListener listener) {
    mLifecycleEventListeners.remove(listener);
  }

  public void addActivityEventListener(ActivityEventListener listener) {
    mActivityEventListeners.add(listener);
  }

  public void removeActivityEventListener(ActivityEventListener listener) {
    mActivityEventListeners.remove(listener);
  }

  /**
   * The activity argument is ignored here, whereas React Native makes it the current activity.
   */
  public void onHostResume(Activity activity) {
    for (LifecycleEventListener listener : mLifecycleEventListeners) {
      listener.onHostResume();
    }
  }

  public void onHostPause() {
    for (LifecycleEventListener listener : mLifecycleEventListeners) {
      listener.onHostPause();
    }
  }

  public void onHostDestroy() {
    for (LifecycleEventListener listener : mLifecycleEventListeners) {
      listener.onHostDestroy();
    }
  }

  public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    for (ActivityEventListener listener : mActivityEventListeners) {
      listener.onActivityResult(activity, requestCode, resultCode, data);
    }
  }

  public void setCurrentActivity(Activity activity) {
    mCurrentActivity = activity;
  }

  public Activity getCurrentActivity() {
    return mCurrentActivity;
  }

  public boolean hasCurrentActivity() {
    return mCurrentActivity != null;
  }
}
