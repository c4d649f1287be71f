// Stand-in for the Tencent IM SDK (working): an in-memory IM service; it keeps the offline push config.
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushManager {
  private V2TIMOfflinePushConfig config;

  public void setOfflinePushConfig(V2TIMOfflinePushConfig config, V2TIMCallback callback) {
    if (config == null || config.getToken() == null || config.getToken().isEmpty()) {
      callback.onError(6017, "invalid offline push config");
      return;
    }
    this.config = config;
    callback.onSuccess();
  }

  public V2TIMOfflinePushConfig getOfflinePushConfig() {
    return config;
  }
}
