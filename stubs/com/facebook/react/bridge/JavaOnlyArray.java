// Stand-in for React Native (plain): the host that loads this code; its bridge and JS engine are native and cannot run on the JVM.
// An array backed by a plain Java list, as the JS side would see it.
package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class JavaOnlyArray implements WritableArray {
  private final List<Object> mBackingList = new ArrayList<>();

  /** An array of the given values; nested Java maps and lists become maps and arrays. */
  public static JavaOnlyArray of(Object... values) {
    // React Native's of keeps values unconverted in a fixed-size list that refuses pushes; this
    // list stays growable.
    JavaOnlyArray array = new JavaOnlyArray();
    for (Object value : values) {
      array.mBackingList.add(wrap(value));
    }
    return array;
  }

  @SuppressWarnings("unchecked")
  static Object wrap(Object value) {
    if (value instanceof Map) {
      JavaOnlyMap map = new JavaOnlyMap();
      for (Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet()) {
        map.merge(JavaOnlyMap.of(entry.getKey(), entry.getValue()));
      }
      return map;
    }
    if (value instanceof List) {
      return of(((List<Object>) value).toArray());
    }
    return value;
  }

  static Object unwrap(Object value) {
    if (value instanceof ReadableMap) {
      return ((ReadableMap) value).toHashMap();
    }
    if (value instanceof ReadableArray) {
      return ((ReadableArray) value).toArrayList();
    }
    return value;
  }

  /**
   * Any value not null, boolean, number, string or map counts as Array here; React Native's
   * getType gives null for it.
   */
  static ReadableType typeOf(Object value) {
    if (value == null) {
      return ReadableType.Null;
    } else if (value instanceof Boolean) {
      return ReadableType.Boolean;
    } else if (value instanceof Number) {
      return ReadableType.Number;
    } else if (value instanceof String) {
      return ReadableType.String;
    } else if (value instanceof ReadableMap) {
      return ReadableType.Map;
    }
    return ReadableType.Array;
  }

  @Override
  public int size() {
    return mBackingList.size();
  }

  @Override
  public boolean isNull(int index) {
    return mBackingList.get(index) == null;
  }

  @Override
  public boolean getBoolean(int index) {
    return (Boolean) mBackingList.get(index);
  }

  @Override
  public double getDouble(int index) {
    return ((Number) mBackingList.get(index)).doubleValue();
  }

  @Override
  public int getInt(int index) {
    return ((Number) mBackingList.get(index)).intValue();
  }

  @Override
  public String getString(int index) {
    return (String) mBackingList.get(index);
  }

  @Override
  public ReadableArray getArray(int index) {
    return (ReadableArray) mBackingList.get(index);
  }

  @Override
  public ReadableMap getMap(int index) {
    return (ReadableMap) mBackingList.get(index);
  }

  @Override
  public ReadableType getType(int index) {
    return typeOf(mBackingList.get(index));
  }

  @Override
  public ArrayList<Object> toArrayList() {
    // Nested maps and arrays are converted here; React Native's toArrayList returns a shallow
    // copy.
    ArrayList<Object> list = new ArrayList<>();
    for (Object value : mBackingList) {
      list.add(unwrap(value));
    }
    return list;
  }

  @Override
  public void pushNull() {
    mBackingList.add(null);
  }

  @Override
  public void pushBoolean(boolean value) {
    mBackingList.add(value);
  }

  @Override
  public void pushDouble(double value) {
    mBackingList.add(value);
  }

  @Override
  public void pushInt(int value) {
    mBackingList.add(value);
  }

  @Override
  public void pushString(String value) {
    mBackingList.add(value);
  }

  @Override
  public void pushArray(WritableArray array) {
    mBackingList.add(array);
  }

  @Override
  public void pushMap(WritableMap map) {
    mBackingList.add(map);
  }

  @Override
  public String toString() {
    return mBackingList.toString();
  }
}
