/*
 * Wraps a TRTC video layout as a React Native view, linking the shared TRTCManager, the SDK
 * callbacks that TRTCRoomListener passes back into this view, and JS, which gets each outcome
 * through sendEvent. Slot 0 of the layout shows the anchor, slot 1 shows the second or cross-room
 * user, and slot 2 shows the local camera preview. Remote users with available video are tracked
 * in remoteStreams, which sets both the slot each user renders into and the mix transcoding
 * layout. The expected order is enterRoom or initAndStartRoom, which only initializes, then
 * joinRoom, whose guard stays set until onEnterRoom. All local camera changes go through
 * updateSensorState, which also manages an accelerometer listener.
 */
package com.tormevex.app.client.trtc;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.tormevex.app.client.trtc.util.CameraUtil;
import com.tormevex.app.client.trtc.util.TRTCLogger;
import com.tencent.liteav.trtc.TRTCVideoView;
import com.tencent.liteav.trtc.TRTCVideoViewLayout;
import com.tencent.liteav.trtc.VideoStream;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;

import beauty.face.render.BeautyRenderer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import javax.annotation.Nullable;

public class TRTCVideoRoomView extends TRTCVideoViewLayout implements LifecycleEventListener {

    /**
     * Log tag, also used by the nested LayoutRunnable.
     */
    static final String TAG = "e";
    /**
     * Posted after every requestLayout, so children are measured and laid out again on the next
     * loop pass.
     */
    private final Runnable layoutRunnable;
    /**
     * Gates onNetworkQuality; it starts false, so no quality events reach JS until a caller sets
     * it.
     */
    public Boolean qualityReportEnabled;
    ThemedReactContext mContext;
    BeautyRenderer beautyManager;
    /**
     * Preview flag last passed to updateSensorState; together with cameraEnabled it lets repeated
     * calls with the same state return early.
     */
    private Boolean previewEnabled;
    /**
     * Set by joinRoom so a second join is ignored while one is pending; onEnterRoom, initTrtc and
     * release clear it.
     */
    private Boolean enteringRoom;
    private Boolean cameraEnabled;
    /**
     * Pending role-switch action read by onMicSwitchResult: 1 is set by upDownVideo, 2 by
     * upDownMic, and 0 means nothing is pending.
     */
    private int micStatus;
    private int appId;
    private int bizId;
    private String secUserId;
    /**
     * User joined through a successful onConnectRoom; bindVideoView places this user in slot 1,
     * and their video triggers applyMixConfig.
     */
    private String connectUserId;
    private int audioMode;
    private int videoMode;
    private int roleMode;
    /**
     * Counter for player event 2105, reset to 0 whenever the anchor changes; -1000 marks that the
     * stream-type switch has already happened.
     */
    private int reconnectCount;
    private SensorEventListener sensorListener;
    private TRTCRoomListener trtcEventListener;
    private TRTCManager trtcManager;
    private SensorManager sensorManager;
    /**
     * One entry per remote userId whose video is available; addRemoteStream keeps entries unique,
     * and the list order sets the z-order in the mix layout.
     */
    private ArrayList<VideoStream> remoteStreams;

    /**
     * Registers for host lifecycle callbacks, binds a TRTCRoomListener for this view to the shared
     * manager, builds the beauty renderer, and routes local video frames through
     * LocalVideoProcessor.
     */
    public TRTCVideoRoomView(ThemedReactContext context) {
        super(context);
        previewEnabled = false;
        cameraEnabled = false;
        layoutRunnable = new LayoutRunnable(this);
        qualityReportEnabled = false;
        trtcManager = null;
        micStatus = 0;
        videoMode = 1;
        audioMode = 1;
        roleMode = 1;
        enteringRoom = false;
        reconnectCount = 0;
        bizId = 0;
        appId = 0;
        sensorListener = new SensorEventHandler(this);
        remoteStreams = new ArrayList<>();
        this.mContext = context;
        this.mContext.addLifecycleEventListener(this);
        this.trtcManager = TRTCManager.getInstance(context);
        this.trtcEventListener = new TRTCRoomListener(this);
        this.trtcManager.setListener(this.trtcEventListener);
        // The static initialize call runs before the Builder, so the renderer is built after
        // library setup.
        BeautyRenderer.initialize(this.mContext);
        beautyManager = new BeautyRenderer.Builder(mContext)
                .setEffectMode(4)
                .setInputType(0)
                .setCreateContext(true)
                .setReadBack(false)
                .setCallback(null)
                .build();

        // 本地视频帧回调（纹理格式）
        this.trtcManager.getTrtcCloud().setLocalVideoProcessListener(2, 3, new LocalVideoProcessor(this));
    }

    /**
     * Stores bizId and appId for the mix transcoding config and sets the layout's own user id. It
     * clears enteringRoom so that a joinRoom after re-initializing is not blocked by a join that
     * never completed.
     */
    private void initTrtc(int sdkAppId, String userId, int bizId, int appId, Boolean enableAudioVolumeEvaluation) {
        this.trtcManager.init(sdkAppId, userId, enableAudioVolumeEvaluation, appId, bizId);
        this.bizId = bizId;
        this.appId = appId;
        setUserId(userId);
        sendEvent("onInit", null);
        enteringRoom = false;
    }

    /**
     * Preview is stopped only when the camera flag is on, and the camera flags and the
     * accelerometer listener are reset with it. Anchor and streams are dropped so a later room
     * starts with no slot mapping.
     */
    public void destroyRoom() {
        if (cameraEnabled) {
            this.trtcManager.stopLocalPreview();
            updateSensorState(false, false);
        }
        this.trtcManager.enableLocalAudio(false);
        this.trtcManager.exitRoom();
        this.mAnchorId = null;
        this.remoteStreams.clear();
        clear();
    }

    /**
     * Makes slot 0 fill its parent for full-screen mode; it does nothing when no slot 0 view
     * exists.
     */
    public void fillFirstViewLayout() {
        FrameLayout parentView = getCloudVideoViewByIndex(0);
        if (parentView != null) {
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            parentView.setLayoutParams(param);
        }
    }

    /**
     * Puts slot 0 back on float params entry 0, the same object that setFirstVideoRegion edits, so
     * any region set earlier comes back.
     */
    public void restoreFirstViewLayout() {
        FrameLayout parentView = getCloudVideoViewByIndex(0);
        if (parentView != null) {
            parentView.setLayoutParams(mFloatParamList.get(0));
        }
    }

    /**
     * Tears the room down before notifying JS, so by the time onTRTCError arrives the local
     * preview and the room are already gone.
     */
    public void handleTRTCError() {
        destroyRoom();
        sendEvent("onTRTCError", null);
    }

    @Override
    public TXCloudVideoView getCloudVideoViewByIndex(int index) {
        if (mVideoViewList.size() > index) {
            return mVideoViewList.get(index);
        } else {
            return null;
        }
    }

    /**
     * destroyRoom and release never free the renderer; only this method calls release on it.
     */
    public void releaseBeauty() {
        if (beautyManager != null) {
            beautyManager.release();
        }
    }

    /**
     * Only slots 0 and 1 are checked, so mVideoViewList must hold at least two views. A slot with
     * no user is hidden, and a filled slot gets its float params only when its region flag is set.
     * The flag is then cleared, so repeated calls do not reassign params, and this method never
     * makes a filled slot visible.
     */
    @Override
    protected void initFloatLayout() {
        for (int index = 0; index < 2; index++) {
            TRTCVideoView videoView = mVideoViewList.get(index);
            String userId = videoView.getUserId();
            if (TextUtils.isEmpty(userId)) {
                videoView.setVisibility(View.GONE);
            } else {
                if (index == 0 && mFirstRegionChanged) {
                    Log.d(TAG, "initFloatLayout: refresh 0");
                    videoView.setLayoutParams(mFloatParamList.get(0));
                    mFirstRegionChanged = false;
                } else if (index == 1 && mSecondRegionChanged) {
                    videoView.setLayoutParams(mFloatParamList.get(1));
                    mSecondRegionChanged = false;
                }
                Log.d(TAG, "initFloatLayout:" + userId + "," + mAnchorId);
            }
        }
    }

    /**
     * Camera on with preview, so the local view goes to slot 2.
     */
    public void startLocalVideo() {
        updateSensorState(true, true);
    }

    /**
     * Camera and preview off, which also unregisters the accelerometer listener.
     */
    public void stopLocalVideo() {
        updateSensorState(false, false);
    }

    /**
     * After the switch, the mirror flag is read as front-camera state and passed to the beauty
     * renderer as 1 for front or 0 for back, with the matching camera option.
     */
    public void switchCamera() {
        TRTCLogger.log("switchCamera", 10006);
        this.trtcManager.switchCamera();
        if (beautyManager != null) {
            boolean frontCamera = trtcManager.isMirrorEnabled();
            beautyManager.onCameraChange(frontCamera ? 1 : 0, CameraUtil.getCameraOption(frontCamera ? 1 : 0));
        }
    }

    /**
     * Does the same teardown as release but leaves enteringRoom as it is.
     */
    @Override
    public void onHostDestroy() {
        destroyRoom();
        this.mContext.removeLifecycleEventListener(this);
    }

    @Override
    public void onHostPause() {
    }

    @Override
    public void onHostResume() {
    }

    /**
     * Replaces the user's slot view with a fresh one at the same index and clears its user id,
     * freeing the slot; a user with no slot (index -1) is ignored.
     */
    @Override
    public void onMemberLeave(String userId, int streamType) {
        int index = getCloudVideoViewIndexByUseId(userId);
        if (-1 != index) {
            TRTCVideoView videoView = reBuildTXCloudVideoView(index);
            videoView.setUserId(null);
            Log.d(TAG, "onMemberLeave, rebuild view");
        }
    }

    /**
     * The superclass builds the replacement view, and placeViewAt swaps it into mLayout at the
     * same index with that slot's float params; index must be a valid slot.
     */
    @Override
    public TRTCVideoView reBuildTXCloudVideoView(int index) {
        TRTCVideoView videoView = super.reBuildTXCloudVideoView(index);
        placeViewAt(videoView, index);
        return videoView;
    }

    /**
     * Each request posts the runnable again, so several requests in one frame queue several manual
     * layout passes.
     */
    @Override
    public void requestLayout() {
        super.requestLayout();
        post(layoutRunnable);
    }

    /**
     * A null or equal id returns early without resetting reconnectCount. A new id resets the
     * counter and, if that user already has video, renders them again. Example: with mAnchorId
     * already set to "A", bindVideoView now picks slot 0 for "A".
     */
    @Override
    public void setAnchorId(String userId) {
        if ((userId != null && userId.equals(mAnchorId)) || (userId == null && mAnchorId == null)) {
            return;
        }
        reconnectCount = 0;
        mAnchorId = userId;
        Log.d(TAG, "change anchorId:" + userId);
        // An empty id is stored but nothing is rendered.
        if (TextUtils.isEmpty(mAnchorId)) {
            return;
        }
        stopRenderVideo(userId);
    }

    public void setCameraZoomRatio(float ratio) {
        trtcManager.setCameraZoom(ratio);
    }

    /**
     * Applies the same rotation to the anchor's stream types 0 and 1, then either stretches slot 0
     * to fill the view or restores its float region.
     */
    public void setFullScreen(Boolean fullScreen) {
        TRTCLogger.log("setFullScreen:" + fullScreen, 10006);
        TRTCCloud mTRTCCloud = trtcManager.getTrtcCloud();
        TRTCCloudDef.TRTCRenderParams param;
        if (fullScreen) {
            param = new TRTCCloudDef.TRTCRenderParams();
            param.rotation = TRTCCloudDef.TRTC_VIDEO_ROTATION_90;
            mTRTCCloud.setRemoteRenderParams(mAnchorId, 0, param);
            mTRTCCloud.setRemoteRenderParams(mAnchorId, 1, param);
            fillFirstViewLayout();
        } else {
            param = new TRTCCloudDef.TRTCRenderParams();
            param.rotation = TRTCCloudDef.TRTC_VIDEO_ROTATION_0;
            mTRTCCloud.setRemoteRenderParams(mAnchorId, 0, param);
            mTRTCCloud.setRemoteRenderParams(mAnchorId, 1, param);
            restoreFirstViewLayout();
        }
    }

    public void setMirror(boolean value) {
        trtcManager.setLocalMirror(value);
    }

    /**
     * Only keys present in the map are applied, unknown keys are skipped, and each double is cast
     * to float before it reaches the renderer.
     */
    public void setPrefaceParams(ReadableMap params) {
        ReadableMapKeySetIterator it = params.keySetIterator();
        while (it.hasNextKey()) {
            String key = it.nextKey();
            switch (key) {
                case "selectedFilter":
                    beautyManager.setFilter(params.getString(key));
                    break;
                case "selectedFilterLevel":
                    beautyManager.setFilterLevel((float) params.getDouble(key));
                    break;
                case "skinDetectEnable":
                    beautyManager.setSkinDetectEnable(params.getInt(key));
                    break;
                case "blurShape":
                    beautyManager.setBlurShape(params.getInt(key));
                    break;
                case "blurLevel":
                    beautyManager.setBlurLevel((float) params.getDouble(key));
                    break;
                case "whiteLevel":
                    beautyManager.setWhiteLevel((float) params.getDouble(key));
                    break;
                case "redLevel":
                    beautyManager.setRedLevel((float) params.getDouble(key));
                    break;
                case "eyelightingLevel":
                    beautyManager.setEyeLightingLevel((float) params.getDouble(key));
                    break;
                case "beautyToothLevel":
                    beautyManager.setBeautyToothLevel((float) params.getDouble(key));
                    break;
                case "enlargingLevel":
                    beautyManager.setEnlargingLevel((float) params.getDouble(key));
                    break;
                case "thinningLevel":
                    beautyManager.setThinningLevel((float) params.getDouble(key));
                    break;
                case "jewLevel":
                    beautyManager.setJewLevel((float) params.getDouble(key));
                    break;
                case "noseLevel":
                    beautyManager.setNoseLevel((float) params.getDouble(key));
                    break;
                case "foreheadLevel":
                    beautyManager.setForeheadLevel((float) params.getDouble(key));
                    break;
                case "mouthLevel":
                    beautyManager.setMouthLevel((float) params.getDouble(key));
                    break;
                case "cheekVLevel":
                    beautyManager.setCheekVLevel((float) params.getDouble(key));
                    break;
                case "selectedMakeup":
                    // The makeup level is read from the same map, so selectedMakeupLevel must be
                    // sent with selectedMakeup; on its own it matches no case.
                    beautyManager.setMakeup(params.getString(key), (float) params.getDouble("selectedMakeupLevel"));
                    break;
                case "selectedSticker":
                    // Every sticker is applied with the fixed second argument "normal".
                    beautyManager.setSticker(params.getString(key), "normal");
                    break;
                case "sharpenLevel":
                    beautyManager.setSharpenLevel((float) params.getDouble(key));
                    break;
                case "microPouchLevel":
                    beautyManager.setMicroPouchLevel((float) params.getDouble(key));
                    break;
                case "microNasolabialLevel":
                    beautyManager.setMicroNasolabialLevel((float) params.getDouble(key));
                    break;
                case "cheekNarrowLevel":
                    beautyManager.setCheekNarrowLevel((float) params.getDouble(key));
                    break;
                case "cheekSmallLevel":
                    beautyManager.setCheekSmallLevel((float) params.getDouble(key));
                    break;
                case "bonesLevel":
                    beautyManager.setBonesLevel((float) params.getDouble(key));
                    break;
                case "lowerJawLevel":
                    beautyManager.setLowerJawLevel((float) params.getDouble(key));
                    break;
                case "eyeCircleLevel":
                    beautyManager.setEyeCircleLevel((float) params.getDouble(key));
                    break;
                case "canthusLevel":
                    beautyManager.setCanthusLevel((float) params.getDouble(key));
                    break;
                case "eyeSpaceLevel":
                    beautyManager.setEyeSpaceLevel((float) params.getDouble(key));
                    break;
                case "eyeRotateLevel":
                    beautyManager.setEyeRotateLevel((float) params.getDouble(key));
                    break;
                case "longNoseLevel":
                    beautyManager.setLongNoseLevel((float) params.getDouble(key));
                    break;
                case "philtrumLevel":
                    beautyManager.setPhiltrumLevel((float) params.getDouble(key));
                    break;
                case "smileLevel":
                    beautyManager.setSmileLevel((float) params.getDouble(key));
                    break;
                case "slimmingLevel":
                    beautyManager.setSlimmingLevel((float) params.getDouble(key));
                    break;
                case "longLegLevel":
                    beautyManager.setLongLegLevel((float) params.getDouble(key));
                    break;
                case "thinWaistLevel":
                    beautyManager.setThinWaistLevel((float) params.getDouble(key));
                    break;
                case "shoulderLevel":
                    beautyManager.setShoulderLevel((float) params.getDouble(key));
                    break;
                case "hipSlimLevel":
                    beautyManager.setHipSlimLevel((float) params.getDouble(key));
                    break;
                case "headSlimLevel":
                    beautyManager.setHeadSlimLevel((float) params.getDouble(key));
                    break;
                case "legsSlimLevel":
                    beautyManager.setLegsSlimLevel((float) params.getDouble(key));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Same early-return rules as setAnchorId, but reconnectCount is not touched; a second user who
     * already has video is rendered again, which bindVideoView sends to slot 1.
     */
    public void setSecUserId(String userId) {
        if ((userId != null && userId.equals(secUserId)) || (userId == null && secUserId == null)) {
            return;
        }
        secUserId = userId;
        Log.d(TAG, "setSecUserId:" + userId);
        if (TextUtils.isEmpty(secUserId)) {
            return;
        }
        stopRenderVideo(userId);
    }

    public void setVoiceType(int type) {
        this.trtcManager.setVoiceChangerType(type);
    }

    /**
     * Unlike onHostDestroy, this also clears enteringRoom so a later join is not blocked.
     */
    public void release() {
        destroyRoom();
        this.mContext.removeLifecycleEventListener(this);
        enteringRoom = false;
    }

    /**
     * Only initializes TRTC; the room itself is entered in joinRoom.
     */
    public void enterRoom(int sdkAppId, String userId, int bizId, int appId, Boolean enableAudioVolumeEvaluation) {
        initTrtc(sdkAppId, userId, bizId, appId, enableAudioVolumeEvaluation);
    }

    /**
     * Returns at once while a previous join is still pending. An anchor starts the camera without
     * preview, so the local view takes slot 0 or 1, and enables audio. Volume evaluation is set
     * with interval 0 here, while upDownMic and onUserAudioAvailable pass 300.
     */
    public void joinRoom(int role, int roomId, String userSig) {
        if (enteringRoom) {
            return;
        }
        enteringRoom = true;
        this.trtcManager.updateRole(role, roomId, userSig);
        if (role == TRTCCloudDef.TRTCRoleAnchor) {
            updateSensorState(true, false);
            this.trtcManager.enableLocalAudio(true);
        }
        this.trtcManager.getTrtcCloud().enableAudioVolumeEvaluation(0);
        this.trtcManager.enterRoom();
        Log.d(TAG, "enterRoom");
    }

    /**
     * Initializes and then starts the camera with preview, so the local view sits in slot 2 before
     * any room is joined.
     */
    public void initAndStartRoom(int sdkAppId, String userId, int bizId, int appId, Boolean enableAudioVolumeEvaluation) {
        initTrtc(sdkAppId, userId, bizId, appId, enableAudioVolumeEvaluation);
        updateSensorState(true, true);
    }

    /**
     * Removes only the first entry with a matching userId and returns at once, so the loop never
     * runs on a list that has already shrunk.
     */
    private void removeStream(String userId, int streamType) {
        int size = remoteStreams.size();
        for (int i = 0; i < size; i++) {
            if (remoteStreams.get(i).userId.equals(userId)) {
                remoteStreams.remove(i);
                return;
            }
        }
    }

    /**
     * Edits the shared float params object in place. The changed flag is true only when a value
     * differs, so sending the same region twice does not apply it again.
     */
    public void setSecondVideoRegion(int x, int y, int width, int height) {
        Log.d(TAG, "setSecondVideoRegion:" + "x:" + x + ",y:" + y + ",width:" + width + ",height:" + height);
        RelativeLayout.LayoutParams param = mFloatParamList.get(1);
        mSecondRegionChanged = param.width != width || param.height != height || param.topMargin != y || param.leftMargin != x;
        param.width = width;
        param.height = height;
        param.topMargin = y;
        param.leftMargin = x;
        initFloatLayout();
    }

    /**
     * Does anything only when the local user is the anchor. A zero view width, or a remote video
     * stopping with no streams left, clears the mix config. Otherwise the canvas is 1280x960 with
     * the anchor in the left 640x960. Every remote stream gets the same right-half rectangle at
     * x=640 with an increasing zOrder, so the last stream in the list is drawn on top; for
     * example, two streams get zOrder 1 and 2.
     */
    private void updateMixTranscodingConfig(String userId, boolean available) {
        Log.d(TAG, "updateCloudMixtureParams " + " mSelfUserId = " + mSelfUserId + ";mAnchorId = " + mAnchorId + ";userId = " + userId + ";available = " + available + ";mVideosInRoom.size() = " + remoteStreams.size());
        if (mSelfUserId != null && mSelfUserId.equals(mAnchorId)) {
            if (getWidth() == 0) {
                Log.d(TAG, "updateCloudMixtureParams  getWidth() == 0");
                trtcManager.getTrtcCloud().setMixTranscodingConfig(null);
                return;
            }

            if (!available && !userId.equals(mSelfUserId) && remoteStreams.size() < 1) {
                Log.d(TAG, "断开了连麦推流配置");
                trtcManager.getTrtcCloud().setMixTranscodingConfig(null);
                return;
            }
            TRTCCloudDef.TRTCTranscodingConfig config = new TRTCCloudDef.TRTCTranscodingConfig();
            config.appId = appId;
            config.bizId = bizId;
            config.videoWidth = 1280;
            config.videoHeight = 960;
            config.videoGOP = 1;
            config.videoFramerate = 15;
            config.videoBitrate = 800;
            config.audioSampleRate = 48000;
            config.audioBitrate = 64;
            config.audioChannels = 1;

            TRTCCloudDef.TRTCMixUser pkMixUser = new TRTCCloudDef.TRTCMixUser();
            pkMixUser.userId = mAnchorId;
            pkMixUser.zOrder = 0;
            pkMixUser.x = 0;
            pkMixUser.y = 0;
            pkMixUser.width = 640;
            pkMixUser.height = 960;

            config.mixUsers = new ArrayList<>();
            config.mixUsers.add(pkMixUser);


            int zOrder = 0;
            for (VideoStream videoStream : remoteStreams) {
                TRTCCloudDef.TRTCMixUser topMixUser = new TRTCCloudDef.TRTCMixUser();
                topMixUser.userId = videoStream.userId;
                topMixUser.streamType = videoStream.streamType;
                topMixUser.zOrder = ++zOrder;
                topMixUser.x = 640;
                topMixUser.y = 0;
                topMixUser.width = 640;
                topMixUser.height = 960;
                config.mixUsers.add(topMixUser);
            }

            Log.d(TAG, "开启了推流合流配置");
            trtcManager.getTrtcCloud().setMixTranscodingConfig(config);
        }
    }

    /**
     * When video appears, the stream is added and the existed flag from addRemoteStream goes
     * through to bindVideoView. When video goes away, the remote view is stopped, the stream and
     * slot are freed, and every remaining stream is rendered again with existed=false so it
     * rebinds. The mix config is updated in both cases.
     */
    public void onUserVideoAvailable(String userId, boolean available) {
        Log.d(TAG, "onUserVideoAvailable:" + userId + ",available:" + available);
        WritableMap param = Arguments.createMap();
        param.putString("userId", userId);
        if (available) {
            boolean existed = addRemoteStream(userId, 0);
            renderVideo(userId, existed);
            sendEvent("onVideoResume", param);
            // A connected cross-room user's video also applies the manager's mix config.
            if (this.connectUserId != null && this.connectUserId.equalsIgnoreCase(userId)) {
                this.trtcManager.applyMixConfig();
            }
        } else {
            trtcManager.stopRemoteView(userId);

            removeStream(userId, 0);
            onMemberLeave(userId, 0);
            int size = remoteStreams.size();
            for (int i = 0; i < size; i++) {
                renderVideo(remoteStreams.get(i).userId, false);
            }
            sendEvent("onVideoPause", param);
        }
        updateMixTranscodingConfig(userId, available);
    }

    /**
     * Mirrors setSecondVideoRegion for slot 0, including the changed-flag rule.
     */
    public void setFirstVideoRegion(int x, int y, int width, int height) {
        Log.d(TAG, "setFirstVideoRegion:" + "x:" + x + ",y:" + y + ",width:" + width + ",height:" + height);
        RelativeLayout.LayoutParams param = mFloatParamList.get(0);
        mFirstRegionChanged = param.width != width || param.height != height || param.topMargin != y || param.leftMargin != x;
        param.width = width;
        param.height = height;
        param.topMargin = y;
        param.leftMargin = x;
        initFloatLayout();
    }

    /**
     * Acts only on users already in remoteStreams, then renders them again with existed=false so
     * bindVideoView can move them to the slot that fits their new role.
     */
    private void stopRenderVideo(String userId) {
        int size = remoteStreams.size();
        for (int i = 0; i < size; i++) {
            if (remoteStreams.get(i).userId.equals(userId)) {
                renderVideo(userId, false);
                return;
            }
        }
    }

    /**
     * Gives back the audio focus taken in onEnterRoom; the reason is not used.
     */
    public void onExitRoom(int reason) {
        Log.d(TAG, "onExitRoom");
        setAudioFocus(mContext, false);
    }

    /**
     * Assumes mLayout's child order matches slot indices, so the child at index is replaced in
     * place.
     */
    private TRTCVideoView placeViewAt(TRTCVideoView videoView, int index) {
        videoView.setLayoutParams(mFloatParamList.get(index));
        mLayout.removeViewAt(index);
        mLayout.addView(videoView, index);
        return videoView;
    }

    /**
     * Returns whether the user was already listed and adds the user only if not. For example, a
     * second call for "u1" returns true and leaves the list unchanged.
     */
    private boolean addRemoteStream(String userId, int streamType) {
        int size = remoteStreams.size();
        boolean existed = false;
        for (int i = 0; i < size; i++) {
            if (remoteStreams.get(i).userId.equals(userId)) {
                existed = true;
                break;
            }
        }
        if (!existed) {
            VideoStream stream = new VideoStream();
            stream.userId = userId;
            stream.streamType = streamType;
            remoteStreams.add(stream);
        }
        return existed;
    }

    /**
     * Clears the join guard for every result, but only a positive result enables remote audio,
     * takes audio focus and emits onEnterRoomComplete.
     */
    public void onEnterRoom(long result) {
        this.enteringRoom = false;
        Log.d(TAG, "onEnterRoom");
        if (result > 0) {
            onRoomEnter();
            this.trtcManager.setRemoteAudioEnabled(true);
            setAudioFocus(mContext, true);
            sendEvent("onEnterRoomComplete", null);
        }
    }

    /**
     * Turns the camera fully off first. Staying anchor enables audio at once with nothing pending.
     * Switching to anchor sets micStatus 2 so that onMicSwitchResult enables audio after the
     * switch succeeds. Any other role disables local audio.
     */
    public void upDownMic(int role) {
        updateSensorState(false, false);
        TRTCLogger.log("upDownMic:" + role, 10006);
        Log.d(TAG, "upDownMic:" + role);

        if (this.trtcManager.getRole() == TRTCCloudDef.TRTCRoleAnchor && role == TRTCCloudDef.TRTCRoleAnchor) {
            this.trtcManager.getTrtcCloud().enableAudioVolumeEvaluation(300);
            this.trtcManager.enableLocalAudio(true);
            micStatus = 0;
        } else {
            this.trtcManager.setRole(role);
            if (role == TRTCCloudDef.TRTCRoleAnchor) {
                this.trtcManager.getTrtcCloud().enableAudioVolumeEvaluation(300);
                micStatus = 2;
            } else {
                this.trtcManager.enableLocalAudio(false);
                micStatus = 0;
            }
        }
    }

    /**
     * Returns early when both flags are unchanged. The flags are stored before
     * innerStartLocalVideo runs. The accelerometer listener is registered whenever the camera is
     * enabled, and unregistered only if a SensorManager was obtained earlier.
     */
    private void updateSensorState(boolean cameraEnable, boolean previewEnable) {
        if (cameraEnabled == cameraEnable && previewEnabled == previewEnable) {
            return;
        }
        cameraEnabled = cameraEnable;
        previewEnabled = previewEnable;
        innerStartLocalVideo(cameraEnable, previewEnable);
        if (cameraEnable) {
            this.sensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        } else {
            if (sensorManager != null)
                sensorManager.unregisterListener(sensorListener);
        }
    }

    /**
     * Returns false for a null context. Otherwise it requests transient focus on the music stream,
     * or abandons focus, with a null listener, and returns true only when the result is
     * AUDIOFOCUS_REQUEST_GRANTED.
     */
    @TargetApi(8)
    private boolean setAudioFocus(Context context, boolean focus) {
        if (context == null) return false;
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (focus) {
            return AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        } else {
            return AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioManager.abandonAudioFocus(null);
        }
    }

    /**
     * Sets only the default field values; it does not take the shared manager, register for
     * lifecycle callbacks, keep the context or build the beauty renderer.
     */
    public TRTCVideoRoomView(ThemedReactContext context, Boolean useOpenGl) {
        super(context);
        previewEnabled = false;
        cameraEnabled = false;
        layoutRunnable = new LayoutRunnable(this);
        qualityReportEnabled = false;
        trtcManager = null;
        micStatus = 0;
        videoMode = 1;
        audioMode = 1;
        roleMode = 1;
        enteringRoom = false;
        reconnectCount = 0;
        bizId = 0;
        appId = 0;
        sensorListener = new SensorEventHandler(this);
        remoteStreams = new ArrayList<>();
    }

    /**
     * Only the connected cross-room user matters here, compared without case; that user's exit
     * clears connectUserId and disconnects the other room.
     */
    public void onMemberExit(String userId, int streamType) {
        if (!TextUtils.isEmpty(connectUserId) && userId.equalsIgnoreCase(connectUserId)) {
            connectUserId = null;
            trtcManager.disconnectOtherRoom();
        }
    }

    public void setAudioEnabled(boolean enabled) {
        trtcManager.setRemoteAudioEnabled(enabled);
    }

    /**
     * Acts only on code 0. Pending status 1 starts the camera without preview plus audio, and 2
     * starts audio only. A failed result leaves micStatus in place for the next result.
     */
    public void onMicSwitchResult(int code, String message) {
        if (code == 0) {
            if (1 == micStatus) {
                updateSensorState(true, false);
                trtcManager.enableLocalAudio(true);
            } else if (2 == micStatus) {
                trtcManager.enableLocalAudio(true);
            }
            micStatus = 0;
        }
    }

    public void stopLocalPreview() {
        trtcManager.disconnectOtherRoom();
    }

    /**
     * A null view means either no slot fits the user or the same view is already playing them.
     * Otherwise float layout is refreshed, fill mode is set on stream types 0 and 1, and the
     * remote view starts.
     */
    private void renderVideo(String userId, Boolean existed) {
        TXCloudVideoView videoView = bindVideoView(userId, 0, existed);
        if (videoView != null) {
            initFloatLayout();
            TRTCCloudDef.TRTCRenderParams param = new TRTCCloudDef.TRTCRenderParams();
            param.fillMode = TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FILL;
            trtcManager.getTrtcCloud().setRemoteRenderParams(userId, 0, param);
            trtcManager.getTrtcCloud().setRemoteRenderParams(userId, 1, param);
            trtcManager.startRemoteView(userId, videoView);
            Log.d(TAG, "renderVideo:" + userId);
        }
    }

    public void setVideoEnabled(boolean enabled) {
        trtcManager.setLocalVideoMuted(!enabled);
    }

    /**
     * Slot 0 goes to the anchor, or to anyone when no anchor, second user or connected user is
     * known; slot 1 goes to the second or connected user; anyone else gets null. For example, with
     * anchor "A" and second user "B", user "C" gets null.
     */
    public TXCloudVideoView bindVideoView(String userId, int stream, Boolean existed) {
        TXCloudVideoView videoView = null;
        if ((TextUtils.isEmpty(mAnchorId) && TextUtils.isEmpty(secUserId) && TextUtils.isEmpty(connectUserId)) || userId.equals(mAnchorId)) {
            videoView = getCloudVideoViewByIndex(0);
            Log.d(TAG, "onMemberEnter, use videoview index 0");
        } else if (userId.equals(secUserId) || userId.equals(connectUserId)) {
            videoView = getCloudVideoViewByIndex(1);
            Log.d(TAG, "onMemberEnter, use videoview index 1");
        }
        if (videoView != null) {
            // The slot already holds this user. If the manager already plays the user in this
            // view, it is returned only when existed is true. Otherwise it is returned so that
            // rendering restarts.
            if (userId.equals(videoView.getUserId())) {
                if (videoView.equals(trtcManager.getRemoteView(userId))) {
                    Log.d(TAG, "onMemberEnter, use same video view");
                    return existed ? videoView : null;
                }
                return videoView;
            }
            // Any other slot still holding this user is cleared and hidden before the chosen slot
            // takes the user, so a user never appears in two slots.
            TXCloudVideoView oldView = getCloudVideoViewByUseId(userId);
            if (oldView != null) {
                Log.d(TAG, "onMemberEnter, found old view");
                oldView.setUserId(null);
                oldView.setVisibility(View.GONE);
            }
            videoView.setUserId(userId);
            videoView.setTag(R.id.str_tag_type, stream);
        }
        return videoView;
    }

    /**
     * Staying anchor starts the camera without preview and audio at once. Switching to anchor sets
     * micStatus 1 so that onMicSwitchResult starts both after success. Any other role turns the
     * camera and audio off.
     */
    public void upDownVideo(int role) {
        TRTCLogger.log("upDownVideo:" + role, 10006);
        Log.d(TAG, "upDownVideo:" + role);

        if (this.trtcManager.getRole() == role && role == TRTCCloudDef.TRTCRoleAnchor) {
            updateSensorState(true, false);
            this.trtcManager.enableLocalAudio(true);
            micStatus = 0;
        } else {
            this.trtcManager.setRole(role);
            if (role == TRTCCloudDef.TRTCRoleAnchor) {
                micStatus = 1;
            } else {
                updateSensorState(false, false);
                this.trtcManager.enableLocalAudio(false);
                micStatus = 0;
            }
        }
    }

    /**
     * Any user other than the anchor with available audio turns on volume evaluation at interval
     * 300; with no anchor set, the comparison is false, so every available user does.
     */
    public void onUserAudioAvailable(String userId, boolean available) {
        if (!userId.equalsIgnoreCase(mAnchorId) && available) {
            this.trtcManager.getTrtcCloud().enableAudioVolumeEvaluation(300);
        }
    }

    /**
     * A null userId means the local user's slot; only visibility is changed, and nothing happens
     * when no slot holds the user.
     */
    public void showVideoView(String userId, int videoStreamType, int x, int y) {
        FrameLayout layout = null;
        if (userId == null) {
            layout = getCloudVideoViewByUseId(trtcManager.getUserId());
        } else {
            layout = getCloudVideoViewByUseId(userId);
        }
        if (layout != null) {
            layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Success stores the user, so bindVideoView places them in slot 1, and applies the mix config;
     * failure clears the user. Both cases emit onConnectRoom with the error code and message.
     */
    public void onConnectRoom(String userId, int errCode, String errMsg) {
        if (errCode == 0) {
            connectUserId = userId;
            trtcManager.applyMixConfig();
        } else {
            connectUserId = null;
        }
        WritableMap param = Arguments.createMap();
        param.putInt("err", errCode);
        param.putString("userId", userId);
        param.putString("errMsg", errMsg);
        sendEvent("onConnectRoom", param);
    }

    /**
     * Clears the connected user whatever errType is.
     */
    public void onDisConnectRoom(int errType, String errMsg) {
        connectUserId = null;
        sendEvent("onDisConnectRoom", null);
    }

    /**
     * When viewing another user's anchor, that anchor's quality comes from the remote list, and
     * nothing is sent if the anchor is not listed. With no anchor, or with the local user as
     * anchor, the local quality is sent.
     */
    public void onNetworkQuality(final TRTCCloudDef.TRTCQuality localQuality, final ArrayList<TRTCCloudDef.TRTCQuality> remoteQuality) {
        if (!qualityReportEnabled) {
            return;
        }
        if (!TextUtils.isEmpty(mAnchorId) && !mAnchorId.equals(trtcManager.getUserId())) {
            for (TRTCCloudDef.TRTCQuality item : remoteQuality) {
                if (mAnchorId.equals(item.userId)) {
                    WritableMap param = Arguments.createMap();
                    param.putInt("quality", item.quality);
                    sendEvent("onNetworkQuality", param);
                    break;
                }
            }
        } else {
            WritableMap param = Arguments.createMap();
            param.putInt("quality", localQuality.quality);
            sendEvent("onNetworkQuality", param);
        }
    }

    /**
     * Entries with a null userId belong to the local user. Volumes are keyed by userId, so a
     * repeated id keeps the last value, and the event is sent even when the map is empty.
     */
    public void onMemberVoice(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
        WritableMap param = Arguments.createMap();
        for (TRTCCloudDef.TRTCVolumeInfo item : userVolumes) {
            String userId = null;
            if (item.userId == null) {
                userId = trtcManager.getUserId();
            } else {
                userId = item.userId;
            }
            if (userId != null) {
                param.putInt(userId, item.volume);
            }
        }
        sendEvent("onMemberVoice", param);
    }

    public void onErrorAndTry(final int code) {
        WritableMap param = Arguments.createMap();
        param.putInt("code", code);
        sendEvent("onTRTCErrorAndTry", param);
    }

    /**
     * The local user's old slot is found before rebinding. Preview uses slot 2; otherwise slot 0
     * is used when there is no anchor or the local user is the anchor, and slot 1 when someone
     * else is. Example: a preview in slot 2 followed by joinRoom as anchor moves the local view to
     * slot 0 and clears slot 2.
     */
    private void innerStartLocalVideo(boolean enabled, boolean preview) {
        Log.d(TAG, "innerStartLocalVideo,enable:" + enabled + ",preview:" + preview);
        TRTCLogger.log("innerStartLocalVideo,enable:" + enabled + ",preview:" + preview, 10006);
        TXCloudVideoView oldView = getCloudVideoViewByUseId(this.trtcManager.getUserId());

        if (enabled) {
            TXCloudVideoView videoView = null;
            if (preview) {
                videoView = getCloudVideoViewByIndex(2);
                Log.d(TAG, "innerStartLocalVideo, use videoview index 2");
            } else if (TextUtils.isEmpty(mAnchorId) || mAnchorId.equals(this.trtcManager.getUserId())) {
                videoView = getCloudVideoViewByIndex(0);
                Log.d(TAG, "innerStartLocalVideo, use videoview index 0");
            } else {
                videoView = getCloudVideoViewByIndex(1);
                Log.d(TAG, "innerStartLocalVideo, use videoview index 1");
            }
            videoView.setUserId(this.trtcManager.getUserId());
            videoView.setVisibility(View.VISIBLE);
            videoView.setTag(R.id.str_tag_type, 0);
            trtcManager.setLocalFillMode(true);
            trtcManager.startLocalPreview(videoView);
            // The old slot is cleared only when it differs, so staying in the same slot keeps its
            // user id.
            if (oldView != null && videoView != oldView) {
                Log.d(TAG, "innerStartLocalVideo found old and clean view id");
                oldView.setUserId(null);
                oldView.setVisibility(View.GONE);
            }
        } else {
            Log.d(TAG, "innerStartLocalVideo clean view id");
            // When no slot holds the local user there is no preview to stop, so the slot index
            // looked up below is always valid.
            if (oldView == null) {
                return;
            }
            this.trtcManager.stopLocalPreview();
            TRTCVideoView videoView = reBuildTXCloudVideoView(getCloudVideoViewIndexByUseId(trtcManager.getUserId()));
            videoView.setUserId(null);
        }
    }

    public void setLocalAudioEnabled(boolean enabled) {
        trtcManager.setMicEnabled(enabled);
    }

    /**
     * Delivers the event to JS for this view's id; any exception is caught and printed, so a
     * failed delivery never reaches the SDK callback that caused it.
     */
    private void sendEvent(String eventName, @Nullable WritableMap params) {
        try {
            mContext.getJSModule(RCTEventEmitter.class)
                    .receiveEvent(getId(), eventName, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only event 2105 is counted, and a negative count means counting has stopped. For example,
     * the fourth occurrence makes the count 4, which is above 3, so the anchor's stream type is
     * switched and later occurrences return early.
     */
    public void onPlayerEvent(int event, String payload, Bundle extraInfo) {
        if (event == 2105) {
            if (this.reconnectCount < 0) {
                return;
            }
            this.reconnectCount += 1;
            // 该事件累计超过3次后切换主播的远端流类型，并停止计数
            if (this.reconnectCount > 3 && this.trtcManager != null) {
                this.trtcManager.setRemoteStreamType(mAnchorId, 1);
                reconnectCount = -1000;
            }
        }
    }

    /**
     * Starts a cross-room connection; the result comes back through onConnectRoom.
     */
    public void setUserInfo(String userId, String userSig) {
        trtcManager.connectOtherRoom(userId, userSig);
    }

    public void onStringEvent(String name) {

    }

    public void onRemoteStateChanged(String name, boolean status) {
    }

    /**
     * Holds the view through a WeakReference so a queued runnable does not keep a detached view in
     * memory; run casts it to TRTCVideoRoomView, so it only works for that type.
     */
    private static class LayoutRunnable implements Runnable {
        private WeakReference<ViewGroup> viewRef;
        private int cachedWidthSpec = 0;
        private int cachedHeightSpec = 0;
        private int layoutPassCount = 0;
        private int layoutPassLimit = 0;

        public LayoutRunnable(ViewGroup view) {
            viewRef = new WeakReference<>(view);
        }

        /**
         * Measures and lays out the view at its current exact size, then visits each child of the
         * main view whose params differ from its actual size. Each such child is measured to the
         * whole view size but laid out at its existing bounds, so its position stays the same.
         */
        @Override
        public void run() {
            ViewGroup view = viewRef.get();
            if (view == null) {
                return;
            }
            view.measure(MeasureSpec.makeMeasureSpec(view.getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(view.getHeight(), MeasureSpec.EXACTLY));
            view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());

            ViewGroup parentView = ((TRTCVideoRoomView) view).getMainView();
            int width = view.getWidth();
            int height = view.getHeight();
            for (int index = 0; index < parentView.getChildCount(); index++) {
                View childView = parentView.getChildAt(index);
                ViewGroup.LayoutParams childParam = childView.getLayoutParams();
                if (childParam.width != childView.getWidth() || childParam.height != childView.getHeight()) {
                    childView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
                    childView.layout(childView.getLeft(), childView.getTop(), childView.getRight(), childView.getBottom());
                    Log.d(TAG, "child, layout w:" + width + ", h:" + height);
                }
            }
            Log.d(TAG, "layout w:" + view.getWidth() + ", h:" + view.getHeight());
        }
    }
}
