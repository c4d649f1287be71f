// Stand-in for the Tencent TRTC SDK (plain): a device and a server. The cloud answers its calls and calls its listener back for the local user (enter, exit, role switch, other-room connect); no media flows.
package com.tencent.trtc;

import java.util.ArrayList;

/**
 * Constant values plus holder classes made of public fields only, with no checks on what is stored
 * in them.
 */
public class TRTCCloudDef {
  public static final int TRTCRoleAnchor = 20;
  public static final int TRTCRoleAudience = 21;
  public static final int TRTC_APP_SCENE_LIVE = 1;
  public static final int TRTC_VIDEO_MIRROR_TYPE_AUTO = 0;
  public static final int TRTC_VIDEO_MIRROR_TYPE_ENABLE = 1;
  public static final int TRTC_VIDEO_MIRROR_TYPE_DISABLE = 2;
  public static final int TRTC_VIDEO_RENDER_MODE_FILL = 0;
  public static final int TRTC_VIDEO_RENDER_MODE_FIT = 1;
  public static final int TRTC_VIDEO_ROTATION_0 = 0;
  public static final int TRTC_VIDEO_ROTATION_90 = 1;
  public static final int TRTC_VIDEO_STREAM_TYPE_BIG = 0;
  public static final int TRTC_AUDIO_ROUTE_SPEAKER = 0;
  public static final int TRTC_AUDIO_ROUTE_EARPIECE = 1;

  public static class TRTCParams {
    public int sdkAppId;
    public String userId;
    public String userSig;
    public int roomId;
    public String privateMapKey;
    public String businessInfo;
    public int role = TRTCRoleAnchor;

    public TRTCParams(int sdkAppId, String userId, String userSig, int roomId, String privateMapKey, String businessInfo) {
      this.sdkAppId = sdkAppId;
      this.userId = userId;
      this.userSig = userSig;
      this.roomId = roomId;
      this.privateMapKey = privateMapKey;
      this.businessInfo = businessInfo;
    }
  }

  public static class TRTCVideoEncParam {
    public int videoResolution;
    public int videoResolutionMode;
    public int videoBitrate;
    public int videoFps;
  }

  public static class TRTCNetworkQosParam {
    public int preference;
    public int controlMode;
  }

  public static class TRTCRenderParams {
    public int rotation;
    public int fillMode;
  }

  public static class TRTCMixUser {
    public String userId;
    public String roomId;
    public int zOrder;
    public int x;
    public int y;
    public int width;
    public int height;
    public int streamType;
  }

  public static class TRTCTranscodingConfig {
    public int mode;
    public int appId;
    public int bizId;
    public int videoWidth;
    public int videoHeight;
    public int videoBitrate;
    public int videoFramerate;
    public int videoGOP;
    public int audioSampleRate;
    public int audioBitrate;
    public int audioChannels;
    public ArrayList<TRTCMixUser> mixUsers;
  }

  public static class TRTCQuality {
    public String userId;
    public int quality;
  }

  public static class TRTCVolumeInfo {
    public String userId;
    public int volume;
  }

  public static class TRTCTexture {
    public int textureId;
  }

  public static class TRTCVideoFrame {
    public TRTCTexture texture = new TRTCTexture();
    public int width;
    public int height;
  }
}
