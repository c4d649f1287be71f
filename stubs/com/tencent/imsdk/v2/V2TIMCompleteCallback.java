// Stand-in for the Tencent IM SDK (working): an in-memory IM service.
package com.tencent.imsdk.v2;

public interface V2TIMCompleteCallback<T> {
  void onComplete(int code, String desc, T t);
}
