/*
 * Wraps the TRTCCloud SDK instance in a singleton shared by the whole process, which holds the
 * local session state: room parameters, the mirror flag, capture flags, the remote-audio flag, the
 * linked peer and weak references to remote views. The constructor applies fixed encoder, volume
 * and network settings once. After that, init must fill in the room parameters, updateRole adds
 * the role, room id and signature, and enterRoom uses them. Media calls pass straight to the SDK
 * and update stored flags that later calls check; for example, startRemoteView mutes new users
 * while remote audio is off. connectOtherRoom records the peer that applyMixConfig places beside
 * the local user.
 */
package com.tormevex.app.client.trtc;

import android.content.Context;
import android.util.Log;

import com.tencent.liteav.audio.TXAudioEffectManager;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public class TRTCManager extends TRTCCloudListener {
    private static TRTCManager instance;
    private static Object      lock = new Object();
    private Context            context;
    /**
     * Null until init runs; getUserId, updateRole, applyMixConfig and enterRoom all read it.
     */
    private TRTCCloudDef.TRTCParams params;
    private TRTCCloud          trtcCloud        = null;
    private Boolean            mirrorEnabled    = true;                         // 自己是否镜像
    /**
     * Kept at 0 or 1, together with audioState, so that stopLocalPreview and enableLocalAudio stop
     * only what was actually started.
     */
    private int                previewing       = 0;                            //摄像头是否采集
    private int                audioState       = 0;                            //麦克风是否已经采集
    private int                role             = TRTCCloudDef.TRTCRoleAnchor;
    /**
     * Stored so that startRemoteView can mute each newly shown user while remote audio is off.
     */
    private boolean            remoteAudioEnabled = true;
    // CDN配置
    private int                bizId            = 0;
    /**
     * bizId and appId are set by init and copied into the transcoding config by applyMixConfig.
     */
    private int                appId            = 0;
    /**
     * The peer is stored by connectOtherRoom and cleared by disconnectOtherRoom; applyMixConfig
     * places this user in the right half of the mix.
     */
    private String             otherUserId;
    private String             otherRoomId;
    /**
     * Holds weak references, so a view the UI drops is not kept alive here, and getRemoteView then
     * returns null for it.
     */
    private HashMap<String, WeakReference<TXCloudVideoView>> remoteViews = new HashMap<>();

    public TRTCCloud getTrtcCloud() {
        return trtcCloud;
    }


    public String getUserId() {
        // Before init there are no params, so an empty id is returned.
        if (params == null) return "";
        return params.userId;
    }

    public boolean isMirrorEnabled() {
        return mirrorEnabled;
    }

    public int getAudioState() {
        return audioState;
    }

    public int getRole() {
        return role;
    }

    /**
     * Runs once per process. The encoder starts mirrored because mirrorEnabled defaults to true,
     * and the gravity sensor is turned off at the end.
     */
    private TRTCManager(Context context) {
        this.context = context;
        trtcCloud = TRTCCloud.sharedInstance(context);
        trtcCloud.setVideoEncoderMirror(mirrorEnabled);            // 设置编码镜像
        TRTCCloudDef.TRTCVideoEncParam param = new TRTCCloudDef.TRTCVideoEncParam();
        param.videoResolution = 110;
        param.videoResolutionMode = 1;
        param.videoBitrate = 850;
        param.videoFps = 15;
        trtcCloud.setVideoEncoderParam(param);

        trtcCloud.setSystemVolumeType(1);  // 设置音量类型
        TRTCCloudDef.TRTCNetworkQosParam qosParam = new TRTCCloudDef.TRTCNetworkQosParam();
        qosParam.preference = 1;    //弱网下保流畅
        qosParam.controlMode= 1;
        trtcCloud.setNetworkQosParam(qosParam);
        setGravitySensor(false);
    }

    public void setListener(TRTCCloudListener trtcCloudListener){
        trtcCloud.setListener(trtcCloudListener);
    }

    public void setAudioFrameListener(TRTCCloudListener.TRTCAudioFrameListener trtcAudioFrameListener){
        trtcCloud.setAudioFrameListener(trtcAudioFrameListener);
    }

    /**
     * Creation is double-checked under lock. Only the first call uses its context; every later
     * call returns the same instance, whatever context it passes.
     */
    public static TRTCManager getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new TRTCManager(context);
                }
            }
        }
        return instance;
    }


    /**
     * Resets params to room 0 with an empty signature, so updateRole must run before enterRoom.
     * The new mirror value is only stored: it affects the next startLocalPreview and switchCamera,
     * not the encoder set up in the constructor. A null disableMirror throws on unboxing.
     */
    public void init(int sdkAppId, String userId, Boolean disableMirror, int appId, int bizId) {
        params = new TRTCCloudDef.TRTCParams(sdkAppId, userId, "", 0, "", "");
        mirrorEnabled = !disableMirror;
        this.bizId = bizId;
        this.appId = appId;
    }

    /**
     * Only stages the role, room and signature in params for the next enterRoom; unlike setRole,
     * it does not switch the role in a live room. It throws if init has not run, because params is
     * still null.
     */
    public void updateRole(int role, int roomId, String userSig) {
        this.role = role;
        params.role = role;
        params.roomId = roomId;
        params.userSig = userSig;
    }

    public void startLocalPreview(TXCloudVideoView view) {
        trtcCloud.startLocalPreview(mirrorEnabled, view);
        previewing = 1;
    }

    public void setRole(int role) {
        this.role = role;
        trtcCloud.switchRole(role);
    }

    /**
     * Turning audio on always calls startLocalAudio. Turning it off stops capture only when
     * audioState shows it running, so a second off call does nothing.
     */
    public void enableLocalAudio(Boolean on) {
        Log.d("TRTCManager", "enableLocalAudio:" + on);
        if (on) {
            trtcCloud.startLocalAudio();
            audioState = 1;
        } else if(audioState == 1){
            trtcCloud.stopLocalAudio();
            audioState = 0;
        }
    }


    /**
     * Mutes or unmutes the captured stream without stopping capture, so audioState does not
     * change.
     */
    public void setMicEnabled(boolean enabled) {
        Log.d("TRTCManager", "enableMic:" + enabled);
        trtcCloud.muteLocalAudio(!enabled);
    }


    public void setRemoteAudioEnabled(boolean enabled){
        remoteAudioEnabled = enabled;
        trtcCloud.muteAllRemoteAudio(!enabled);
    }

    public void setMirror(boolean mirror) {
        trtcCloud.setVideoEncoderMirror(mirror);
    }

    public void setLocalVideoMuted(boolean muted) {
        trtcCloud.muteLocalVideo(muted);
    }


    public void stopLocalPreview() {
        if (this.previewing == 1){
            trtcCloud.stopLocalPreview();
            previewing = 0;
        }
    }

    /**
     * Flips the stored mirror flag and passes that same flag to the camera switch, so mirroring
     * and the camera argument always change together. Starting from true, one call sets both to
     * false and a second call sets them back to true.
     */
    public void switchCamera() {
        mirrorEnabled = !mirrorEnabled;
        trtcCloud.setVideoEncoderMirror(mirrorEnabled);
        trtcCloud.setLocalViewMirror(TRTCCloudDef.TRTC_VIDEO_MIRROR_TYPE_AUTO);
        trtcCloud.getDeviceManager().switchCamera(mirrorEnabled);
    }

    public void setLocalFillMode(boolean fill) {
        if (fill) {
            trtcCloud.setLocalViewFillMode(TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FILL);
        } else {
            trtcCloud.setLocalViewFillMode(TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT);
        }
    }


    public void setLocalRotation(boolean noRotation) {
        if (noRotation) {
            trtcCloud.setLocalViewRotation(TRTCCloudDef.TRTC_VIDEO_ROTATION_0);
        } else {
            trtcCloud.setLocalViewRotation(TRTCCloudDef.TRTC_VIDEO_ROTATION_90);
        }
    }

    /**
     * Sets mirroring for both the encoder and the local view but leaves mirrorEnabled unchanged,
     * so the next switchCamera toggles from the stored value rather than from this one.
     */
    public void setLocalMirror(boolean mirror) {
        trtcCloud.setVideoEncoderMirror(mirror);
        if (mirror) {      // true 镜像
            trtcCloud.setLocalViewMirror(TRTCCloudDef.TRTC_VIDEO_MIRROR_TYPE_ENABLE);
        } else {
            trtcCloud.setLocalViewMirror(TRTCCloudDef.TRTC_VIDEO_MIRROR_TYPE_DISABLE);
        }
    }

    /**
     * Builds a side-by-side mix on a 1280 by 960 canvas. The local user fills x 0 to 640 and the
     * linked-room peer fills x 640 to 1280, both at full height, with the peer on the higher
     * layer. The peer comes from connectOtherRoom and the local user id from init.
     */
    public void applyMixConfig() {
        TRTCCloudDef.TRTCTranscodingConfig config = new TRTCCloudDef.TRTCTranscodingConfig();
        config.mode = 1;
        config.appId = appId;
        config.bizId = bizId;
        config.videoWidth = 640 * 2;
        config.videoHeight = 480 * 2;
        config.videoBitrate = 850;
        config.videoFramerate = 15;
        config.videoGOP = 3;
        config.audioSampleRate = 48000;
        config.audioBitrate = 64;
        config.audioChannels = 2;
        config.mixUsers = new ArrayList<>();

        TRTCCloudDef.TRTCMixUser user = new TRTCCloudDef.TRTCMixUser();
        user.userId = this.params.userId;
        user.roomId = null;               // null 表示是当前房间,
        user.zOrder = 0;
        user.x = 0;
        user.y = 0;
        user.width = 640;
        user.height = 480 * 2;
        user.streamType = TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG;
        config.mixUsers.add(user);

        TRTCCloudDef.TRTCMixUser otherUser = new TRTCCloudDef.TRTCMixUser();
        otherUser.userId = this.otherUserId;
        otherUser.roomId = this.otherRoomId;
        otherUser.zOrder = 1;
        // The peer starts where the local tile's width ends, so the two tiles sit side by side
        // without overlapping.
        otherUser.x = user.width;
        otherUser.y = user.y;
        otherUser.width = user.width;
        otherUser.height = 480 * 2;
        otherUser.streamType = TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG;
        config.mixUsers.add(otherUser);

        trtcCloud.setMixTranscodingConfig(config);
    }

    public void setGravitySensor(boolean enabled){
        if (enabled) {
            trtcCloud.setGSensorMode(2);
        } else {
            trtcCloud.setGSensorMode(0);
        }
    }

    public void stopRemoteView(String userId) {
        trtcCloud.stopRemoteView(userId);
        this.remoteViews.remove(userId);
    }

    /**
     * Only the threshold matters here, not the actual value. Above 1, zoom is set to one eighth of
     * the camera's maximum, so a maximum of 16 gives a ratio of 2; otherwise zoom goes back to 1.
     */
    public void setCameraZoom(float value) {
        if (value > 1){
            float maxRatio = this.trtcCloud.getDeviceManager().getCameraZoomMaxRatio();
            float ratio = maxRatio / 8;
            Log.d("TRTCManager","setCameraZoomRatio: maxRatio= "+maxRatio+" currentZoomRatio= "+ratio);
            this.trtcCloud.getDeviceManager().setCameraZoomRatio(ratio);
        }else {
            this.trtcCloud.getDeviceManager().setCameraZoomRatio(1);
        }

    }

    public void setVoiceChangerType(int type) {
        // type indexes the enum in declaration order; a negative or too-large value throws
        // ArrayIndexOutOfBoundsException.
        trtcCloud.getAudioEffectManager().setVoiceChangerType(TXAudioEffectManager.TXVoiceChangerType.values()[type]);
    }

    public void setSpeakerOn(boolean on) {
        if (on) {
            trtcCloud.setAudioRoute(TRTCCloudDef.TRTC_AUDIO_ROUTE_SPEAKER);
        } else {
            trtcCloud.setAudioRoute(TRTCCloudDef.TRTC_AUDIO_ROUTE_EARPIECE);
        }

    }

    /**
     * Applies the stored remote-audio flag to this user, so a view started while remote audio is
     * off stays silent.
     */
    public void startRemoteView(String userId, TXCloudVideoView view) {
        trtcCloud.startRemoteView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, view);
        this.remoteViews.put(userId, new WeakReference<>(view));
        if (!remoteAudioEnabled){
            trtcCloud.muteRemoteAudio(userId, !remoteAudioEnabled);
        }
    }

    /**
     * Returns null if the user was never started, has been stopped, or its view has been
     * garbage-collected.
     */
    public TXCloudVideoView getRemoteView(String userId) {
        WeakReference<TXCloudVideoView> ref = this.remoteViews.get(userId);
        if (ref == null) return null;

        return ref.get();
    }

    public void enterRoom() {
        trtcCloud.enterRoom(params, TRTCCloudDef.TRTC_APP_SCENE_LIVE);
    }

    public void exitRoom() {
        trtcCloud.exitRoom();
    }

    public void connectOtherRoom(String roomId, String userId) {
        otherRoomId = roomId;
        otherUserId = userId;
        // roomId is inserted without quotes, so it must be numeric text. For example, roomId 1234
        // and userId abc give {"roomId":1234, "userId":"abc"}.
        trtcCloud.ConnectOtherRoom(String.format("{\"roomId\":%s, \"userId\":\"%s\"}", roomId, userId));
    }

    /**
     * Clears the stored peer and passes null as the mix config, which removes the mix that
     * applyMixConfig set up.
     */
    public void disconnectOtherRoom() {
        otherRoomId = null;
        otherUserId = null;
        trtcCloud.DisconnectOtherRoom();
        trtcCloud.setMixTranscodingConfig(null);
    }

    public void setRemoteStreamType(String userId, int streamType) {
        trtcCloud.setRemoteVideoStreamType(userId, streamType);
    }

}
