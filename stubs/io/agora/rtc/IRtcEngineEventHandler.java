// Stand-in for the Agora voice SDK (plain): a device and a server. The engine answers with success codes and calls its handlers back for the local user; no media flows.
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {
  public static class AudioVolumeInfo {
    public int uid;
    public int volume;
  }

  public static class RtcStats {
  }

  public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
  }

  public void onLeaveChannel(RtcStats stats) {
  }

  public void onClientRoleChanged(int oldRole, int newRole) {
  }

  public void onUserOffline(int uid, int reason) {
  }

  public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
  }

  public void onAudioMixingStateChanged(int state, int errorCode) {
  }

  public void onError(int err) {
  }

  public void onConnectionStateChanged(int state, int reason) {
  }
}
