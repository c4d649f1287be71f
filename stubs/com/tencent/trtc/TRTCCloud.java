// Stand-in for the Tencent TRTC SDK (plain): a device and a server. The cloud answers its calls and calls its listener back for the local user (enter, exit, role switch, other-room connect); no media flows.
package com.tencent.trtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.liteav.audio.TXAudioEffectManager;
import com.tencent.liteav.device.TXDeviceManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * Keeps what it is handed (parameters, role, mute flags, views, mix config) in fields for reading
 * back, and answers enterRoom, exitRoom, switchRole, ConnectOtherRoom and DisconnectOtherRoom by
 * posting the matching listener callback to the main looper, which is dropped if no listener is
 * set when it runs; no audio or video is captured, sent or drawn.
 */
public class TRTCCloud {
  private static TRTCCloud instance;
  private final TXDeviceManager deviceManager = new TXDeviceManager();
  private final TXAudioEffectManager audioEffectManager = new TXAudioEffectManager();
  private final Map<String, TXCloudVideoView> remoteViews = new HashMap<>();
  private final Set<String> mutedRemoteAudio = new HashSet<>();
  private final Handler mainHandler = new Handler(Looper.getMainLooper());
  private TRTCCloudListener listener;
  private TRTCCloudListener.TRTCVideoFrameListener videoFrameListener;
  private TRTCCloudDef.TRTCParams params;
  private TRTCCloudDef.TRTCTranscodingConfig mixConfig;
  private TXCloudVideoView localView;
  private boolean localAudioStarted;
  private boolean localAudioMuted;
  private boolean localVideoMuted;
  private boolean allRemoteAudioMuted;
  private int role = TRTCCloudDef.TRTCRoleAnchor;

  public static synchronized TRTCCloud sharedInstance(Context context) {
    if (instance == null) {
      instance = new TRTCCloud();
    }
    return instance;
  }

  /** The listener hears back on the main thread, after the call returns. */
  private void callback(final Runnable call) {
    mainHandler.post(new Runnable() {
      @Override
      public void run() {
        if (listener != null) {
          call.run();
        }
      }
    });
  }

  public void setListener(TRTCCloudListener listener) {
    this.listener = listener;
  }

  public TRTCCloudListener getListener() {
    return listener;
  }

  /**
   * The listener is dropped, so no audio frames ever reach it, unlike the SDK.
   */
  public void setAudioFrameListener(TRTCCloudListener.TRTCAudioFrameListener listener) {
  }

  public int setLocalVideoProcessListener(int pixelFormat, int bufferType, TRTCCloudListener.TRTCVideoFrameListener listener) {
    videoFrameListener = listener;
    return 0;
  }

  public TRTCCloudListener.TRTCVideoFrameListener getLocalVideoProcessListener() {
    return videoFrameListener;
  }

  /**
   * This and the other empty setters in this class change nothing here, while the SDK applies
   * them.
   */
  public void setVideoEncoderMirror(boolean mirror) {
  }

  public void setVideoEncoderParam(TRTCCloudDef.TRTCVideoEncParam param) {
  }

  public void setSystemVolumeType(int type) {
  }

  public void setNetworkQosParam(TRTCCloudDef.TRTCNetworkQosParam param) {
  }

  public void setGSensorMode(int mode) {
  }

  public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
    this.params = params;
    role = params.role;
    // Always 1 here; in the SDK a positive result is the time taken to enter, in milliseconds, and
    // a negative one an error.
    callback(() -> listener.onEnterRoom(1));
  }

  public void exitRoom() {
    params = null;
    callback(() -> listener.onExitRoom(0));
  }

  public boolean isInRoom() {
    return params != null;
  }

  public void switchRole(int role) {
    this.role = role;
    callback(() -> listener.onSwitchRole(0, ""));
  }

  public int getRole() {
    return role;
  }

  public void ConnectOtherRoom(String param) {
    final String userId;
    try {
      // Only userId is read; bad JSON or a missing userId reports code -1, and the room named in
      // the JSON is never checked.
      userId = new JSONObject(param).getString("userId");
    } catch (Exception e) {
      callback(() -> listener.onConnectOtherRoom("", -1, "invalid param"));
      return;
    }
    callback(() -> listener.onConnectOtherRoom(userId, 0, ""));
  }

  public void DisconnectOtherRoom() {
    callback(() -> listener.onDisConnectOtherRoom(0, ""));
  }

  public void setMixTranscodingConfig(TRTCCloudDef.TRTCTranscodingConfig config) {
    mixConfig = config;
  }

  public TRTCCloudDef.TRTCTranscodingConfig getMixTranscodingConfig() {
    return mixConfig;
  }

  public void startLocalAudio() {
    localAudioStarted = true;
  }

  public void stopLocalAudio() {
    localAudioStarted = false;
  }

  public boolean isLocalAudioStarted() {
    return localAudioStarted;
  }

  public void muteLocalAudio(boolean mute) {
    localAudioMuted = mute;
  }

  public boolean isLocalAudioMuted() {
    return localAudioMuted;
  }

  public void setAudioRoute(int route) {
  }

  public void enableAudioVolumeEvaluation(int intervalMs) {
  }

  public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
    localView = view;
  }

  public void stopLocalPreview() {
    localView = null;
  }

  public TXCloudVideoView getLocalView() {
    return localView;
  }

  public void muteLocalVideo(boolean mute) {
    localVideoMuted = mute;
  }

  public boolean isLocalVideoMuted() {
    return localVideoMuted;
  }

  public void setLocalViewMirror(int mirrorType) {
  }

  public void setLocalViewFillMode(int mode) {
  }

  public void setLocalViewRotation(int rotation) {
  }

  public void muteAllRemoteAudio(boolean mute) {
    allRemoteAudioMuted = mute;
  }

  public boolean isAllRemoteAudioMuted() {
    return allRemoteAudioMuted;
  }

  public void muteRemoteAudio(String userId, boolean mute) {
    if (mute) {
      mutedRemoteAudio.add(userId);
    } else {
      mutedRemoteAudio.remove(userId);
    }
  }

  public void startRemoteView(String userId, int streamType, TXCloudVideoView view) {
    remoteViews.put(userId, view);
  }

  public void stopRemoteView(String userId) {
    remoteViews.remove(userId);
  }

  public TXCloudVideoView getRemoteView(String userId) {
    return remoteViews.get(userId);
  }

  public void setRemoteVideoStreamType(String userId, int streamType) {
  }

  public void setRemoteRenderParams(String userId, int streamType, TRTCCloudDef.TRTCRenderParams params) {
  }

  public TXDeviceManager getDeviceManager() {
    return deviceManager;
  }

  public TXAudioEffectManager getAudioEffectManager() {
    return audioEffectManager;
  }
}
