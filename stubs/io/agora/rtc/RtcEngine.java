// Stand-in for the Agora voice SDK (plain): a device and a server. The engine answers with success codes and calls its handlers back for the local user; no media flows.
package io.agora.rtc;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RtcEngine {
  public static final int AUDIO_MIXING_STATE_PLAYING = 710;
  public static final int AUDIO_MIXING_STATE_PAUSED = 711;
  public static final int AUDIO_MIXING_STATE_STOPPED = 713;

  private static RtcEngine instance;
  private final List<IRtcEngineEventHandler> handlers = new CopyOnWriteArrayList<>();
  private String channel;
  private int uid;
  private int role = 2;
  private boolean speakerphone;
  private boolean localAudio = true;
  private boolean audioEnabled = true;
  private boolean remoteAudioMuted;
  private String token;
  private long mixingStartedAt = -1;
  private long mixingPosition;
  private int mixingVolume = 100;
  private int volumeIndicationInterval;

  /** One engine at a time: until destroy ends it, create hands back the same engine. */
  public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
    if (instance == null) {
      instance = new RtcEngine();
    }
    instance.handlers.add(handler);
    return instance;
  }

  public static synchronized void destroy() {
    // Only the shared reference is dropped; the old engine keeps its handlers and state, whereas
    // Agora's destroy releases the engine's resources.
    instance = null;
  }

  public void addHandler(IRtcEngineEventHandler handler) {
    handlers.add(handler);
  }

  public void removeHandler(IRtcEngineEventHandler handler) {
    handlers.remove(handler);
  }

  public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
    volumeIndicationInterval = interval;
    return 0;
  }

  /** The device's side: the speakers' volumes it measured, reported only once reports were enabled. */
  public void measureVolumes(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {
    if (volumeIndicationInterval <= 0) {
      return;
    }
    for (IRtcEngineEventHandler handler : handlers) {
      handler.onAudioVolumeIndication(speakers, totalVolume);
    }
  }

  /** The server's side: the connection to it changes state (5: failed). */
  public void changeConnectionState(int state, int reason) {
    for (IRtcEngineEventHandler handler : handlers) {
      handler.onConnectionStateChanged(state, reason);
    }
  }

  public int setChannelProfile(int profile) {
    return 0;
  }

  public int setAudioProfile(int profile, int scenario) {
    return 0;
  }

  public int setClientRole(int role) {
    int old = this.role;
    this.role = role;
    for (IRtcEngineEventHandler handler : handlers) {
      handler.onClientRoleChanged(old, role);
    }
    return 0;
  }

  public int getClientRole() {
    return role;
  }

  public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
    this.token = token;
    channel = channelName;
    uid = optionalUid;
    for (IRtcEngineEventHandler handler : handlers) {
      // The callback runs synchronously inside joinChannel and reports optionalUid as given, even
      // 0, whereas Agora calls back later, asynchronously, and assigns a uid itself when 0 is
      // passed.
      handler.onJoinChannelSuccess(channelName, optionalUid, 0);
    }
    return 0;
  }

  public int leaveChannel() {
    if (channel == null) {
      return 0;
    }
    channel = null;
    for (IRtcEngineEventHandler handler : handlers) {
      handler.onLeaveChannel(new IRtcEngineEventHandler.RtcStats());
    }
    return 0;
  }

  public String getChannel() {
    return channel;
  }

  public int renewToken(String token) {
    this.token = token;
    return 0;
  }

  public String getToken() {
    return token;
  }

  public int setEnableSpeakerphone(boolean enabled) {
    speakerphone = enabled;
    return 0;
  }

  public boolean isSpeakerphoneEnabled() {
    return speakerphone;
  }

  public int enableLocalAudio(boolean enabled) {
    localAudio = enabled;
    return 0;
  }

  public boolean isLocalAudioEnabled() {
    return localAudio;
  }

  public int muteAllRemoteAudioStreams(boolean muted) {
    remoteAudioMuted = muted;
    return 0;
  }

  public boolean isRemoteAudioMuted() {
    return remoteAudioMuted;
  }

  public int enableAudio() {
    audioEnabled = true;
    return 0;
  }

  public int disableAudio() {
    audioEnabled = false;
    return 0;
  }

  public boolean isAudioEnabled() {
    return audioEnabled;
  }

  private void mixingState(int state) {
    for (IRtcEngineEventHandler handler : handlers) {
      handler.onAudioMixingStateChanged(state, 0);
    }
  }

  public int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle) {
    mixingPosition = 0;
    // filePath, loopback, replace and cycle are ignored and no file plays, unlike Agora, which
    // mixes the file; the position is only wall-clock time since this call, never capped at a
    // file's length.
    mixingStartedAt = System.currentTimeMillis();
    mixingState(AUDIO_MIXING_STATE_PLAYING);
    return 0;
  }

  public int pauseAudioMixing() {
    mixingPosition = getAudioMixingCurrentPosition();
    mixingStartedAt = -1;
    mixingState(AUDIO_MIXING_STATE_PAUSED);
    return 0;
  }

  public int resumeAudioMixing() {
    mixingStartedAt = System.currentTimeMillis() - mixingPosition;
    mixingState(AUDIO_MIXING_STATE_PLAYING);
    return 0;
  }

  public int stopAudioMixing() {
    mixingPosition = 0;
    mixingStartedAt = -1;
    mixingState(AUDIO_MIXING_STATE_STOPPED);
    return 0;
  }

  public int getAudioMixingCurrentPosition() {
    return (int) (mixingStartedAt < 0 ? mixingPosition : System.currentTimeMillis() - mixingStartedAt);
  }

  public int adjustAudioMixingVolume(int volume) {
    mixingVolume = volume;
    return 0;
  }

  public int getAudioMixingVolume() {
    return mixingVolume;
  }

  public int stopChannelMediaRelay() {
    return 0;
  }

  public IAudioEffectManager getAudioEffectManager() {
    return new IAudioEffectManager() {
      @Override
      public int playEffect(int soundId, String filePath, int loopCount, double pitch, double pan, double gain, boolean publish) {
        return 0;
      }
    };
  }
}
