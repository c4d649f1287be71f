// Stand-in for the Tencent IM SDK (working): an in-memory IM service.
package com.tencent.imsdk.v2;

public class V2TIMSDKConfig {
  public static final int V2TIM_LOG_INFO = 4;

  public void setLogLevel(int logLevel) {
  }
}
