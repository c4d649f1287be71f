// Stand-in for the Tencent TRTC SDK (plain): a device and a server. The cloud answers its calls and calls its listener back for the local user (enter, exit, role switch, other-room connect); no media flows.
package com.tencent.trtc;

import android.os.Bundle;

import java.util.ArrayList;

/**
 * Every callback has an empty body, so a subclass overrides only what it needs; of these,
 * TRTCCloud calls only the room callbacks onEnterRoom, onExitRoom, onSwitchRole,
 * onConnectOtherRoom and onDisConnectOtherRoom.
 */
public abstract class TRTCCloudListener {
  public interface TRTCVideoRenderListener {
    void onRenderVideoFrame(String userId, int streamType, TRTCCloudDef.TRTCVideoFrame frame);
  }

  public interface TRTCAudioFrameListener {
  }

  public interface TRTCVideoFrameListener {
    void onGLContextCreated();

    int onProcessVideoFrame(TRTCCloudDef.TRTCVideoFrame srcFrame, TRTCCloudDef.TRTCVideoFrame dstFrame);

    void onGLContextDestory();
  }

  public void onError(int errCode, String errMsg, Bundle extraInfo) {
  }

  public void onWarning(int warningCode, String warningMsg, Bundle extraInfo) {
  }

  public void onEnterRoom(long result) {
  }

  public void onExitRoom(int reason) {
  }

  public void onSwitchRole(int errCode, String errMsg) {
  }

  public void onConnectOtherRoom(String userId, int errCode, String errMsg) {
  }

  public void onDisConnectOtherRoom(int errCode, String errMsg) {
  }

  public void onConnectionLost() {
  }

  public void onRemoteUserEnterRoom(String userId) {
  }

  public void onRemoteUserLeaveRoom(String userId, int reason) {
  }

  public void onUserVideoAvailable(String userId, boolean available) {
  }

  public void onUserSubStreamAvailable(String userId, boolean available) {
  }

  public void onUserAudioAvailable(String userId, boolean available) {
  }

  public void onFirstVideoFrame(String userId, int streamType, int width, int height) {
  }

  public void onNetworkQuality(TRTCCloudDef.TRTCQuality localQuality, ArrayList<TRTCCloudDef.TRTCQuality> remoteQuality) {
  }

  public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
  }

  public void onStatistics(TRTCStatistics statistics) {
  }

  public void onStartPublishCDNStream(int err, String errMsg) {
  }

  public void onStopPublishCDNStream(int err, String errMsg) {
  }
}
