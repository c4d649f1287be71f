// Stand-in for the Tencent IM SDK (working): an in-memory IM service.
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushInfo {
  private String desc;
  private byte[] ext;
  private boolean disablePush;

  public void setDesc(String desc) {
    this.desc = desc;
  }

  public void setExt(byte[] ext) {
    this.ext = ext;
  }

  public void disablePush(boolean disable) {
    disablePush = disable;
  }
}
