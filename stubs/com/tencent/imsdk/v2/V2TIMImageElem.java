// Stand-in for the Tencent IM SDK (working): an in-memory IM service.
package com.tencent.imsdk.v2;

public class V2TIMImageElem extends V2TIMElem {
  private final String path;

  V2TIMImageElem(String path) {
    this.path = path;
  }

  public String getPath() {
    return path;
  }
}
