// Stand-in for the Tencent TRTC SDK (plain): a device and a server. The cloud answers its calls and calls its listener back for the local user (enter, exit, role switch, other-room connect); no media flows.
package com.tencent.liteav.audio;

public class TXAudioEffectManager {
  public enum TXVoiceChangerType {
    TXLiveVoiceChangerType_0, TXLiveVoiceChangerType_1, TXLiveVoiceChangerType_2, TXLiveVoiceChangerType_3,
    TXLiveVoiceChangerType_4, TXLiveVoiceChangerType_5, TXLiveVoiceChangerType_6, TXLiveVoiceChangerType_7,
    TXLiveVoiceChangerType_8, TXLiveVoiceChangerType_9, TXLiveVoiceChangerType_10, TXLiveVoiceChangerType_11
  }

  private TXVoiceChangerType voiceChangerType = TXVoiceChangerType.TXLiveVoiceChangerType_0;

  public void setVoiceChangerType(TXVoiceChangerType type) {
    voiceChangerType = type;
  }

  public TXVoiceChangerType getVoiceChangerType() {
    return voiceChangerType;
  }
}
