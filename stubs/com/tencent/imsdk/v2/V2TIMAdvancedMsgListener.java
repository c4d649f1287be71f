// Stand-in for the Tencent IM SDK (working): an in-memory IM service.
package com.tencent.imsdk.v2;

public abstract class V2TIMAdvancedMsgListener {
  public void onRecvNewMessage(V2TIMMessage msg) {
  }
}
