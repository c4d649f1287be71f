// Stand-in for React Native (plain): the host that loads this code; its bridge and JS engine are native and cannot run on the JVM.
// Its own part: createView makes a view, and updateProperties sets the @ReactProp setters by name and
// then calls onAfterUpdateTransaction, as React Native's UI manager does.
package com.facebook.react.uimanager;

import android.view.View;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.lang.reflect.Method;
import java.util.Map;

import javax.annotation.Nullable;

public abstract class ViewManager<T extends View, C> {

  public abstract String getName();

  protected abstract T createViewInstance(ThemedReactContext reactContext);

  public T createView(ThemedReactContext reactContext) {
    T view = createViewInstance(reactContext);
    addEventEmitters(reactContext, view);
    return view;
  }

  protected void addEventEmitters(ThemedReactContext reactContext, T view) {
  }

  public void updateProperties(T viewToUpdate, ReadableMap props) {
    ReadableMapKeySetIterator keys = props.keySetIterator();
    while (keys.hasNextKey()) {
      String key = keys.nextKey();
      Method setter = findSetter(key);
      if (setter == null) {
        continue;
      }
      try {
        setter.invoke(this, viewToUpdate, value(setter, props, key));
      } catch (Exception e) {
        throw new RuntimeException("Error while updating property '" + key + "' of a view managed by: " + getName(), e);
      }
    }
    onAfterUpdateTransaction(viewToUpdate);
  }

  private Method findSetter(String name) {
    for (Class<?> c = getClass(); c != null; c = c.getSuperclass()) {
      for (Method method : c.getDeclaredMethods()) {
        // Only @ReactProp is searched, so @ReactPropGroup setters, which React Native supports,
        // are never found here.
        ReactProp prop = method.getAnnotation(ReactProp.class);
        if (prop != null && prop.name().equals(name)) {
          method.setAccessible(true);
          return method;
        }
      }
    }
    return null;
  }

  /**
   * This stub ignores ReactProp.customType, so a prop such as a colour gets no conversion as in
   * React Native, and any parameter type not listed below is read with getString.
   */
  private static Object value(Method setter, ReadableMap props, String key) {
    ReactProp prop = setter.getAnnotation(ReactProp.class);
    Class<?> type = setter.getParameterTypes()[1];
    boolean isNull = props.isNull(key);
    if (type == boolean.class) {
      return isNull ? prop.defaultBoolean() : props.getBoolean(key);
    } else if (type == int.class) {
      return isNull ? prop.defaultInt() : props.getInt(key);
    } else if (type == float.class) {
      return isNull ? prop.defaultFloat() : (float) props.getDouble(key);
    } else if (type == double.class) {
      return isNull ? prop.defaultDouble() : props.getDouble(key);
    } else if (isNull) {
      return null;
    } else if (type == Integer.class) {
      return props.getInt(key);
    } else if (type == Boolean.class) {
      return props.getBoolean(key);
    } else if (type == Double.class) {
      return props.getDouble(key);
    } else if (type == Float.class) {
      return (float) props.getDouble(key);
    } else if (type == ReadableArray.class) {
      return props.getArray(key);
    } else if (type == ReadableMap.class) {
      return props.getMap(key);
    }
    return props.getString(key);
  }

  protected void onAfterUpdateTransaction(T view) {
  }

  public void onDropViewInstance(T view) {
  }

  public @Nullable Map<String, Integer> getCommandsMap() {
    return null;
  }

  public void receiveCommand(T root, int commandId, @Nullable ReadableArray args) {
  }

  public void receiveCommand(T root, String commandId, @Nullable ReadableArray args) {
  }

  public @Nullable Map<String, Object> getExportedCustomBubblingEventTypeConstants() {
    return null;
  }

  public @Nullable Map<String, Object> getExportedCustomDirectEventTypeConstants() {
    return null;
  }

  public @Nullable Map<String, Object> getExportedViewConstants() {
    return null;
  }
}
