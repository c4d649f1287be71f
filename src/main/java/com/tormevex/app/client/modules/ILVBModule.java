/*
 * Bridges JavaScript to the Agora voice engine held by AgoraManager. Every @ReactMethod only posts
 * a task to the UI thread, so the tasks that use this module's package-private fields run one
 * after another there. init posts AgoraInitTask and then RtcHandlerSetupTask to that same queue,
 * and the helpers below call through mAgManager, so init has to come first. Results reach JS as
 * resolved numbers, where 1003 means there is no engine, or as events through sendJsEvent and
 * sendJsQuitRoom.
 */
package com.tormevex.app.client.modules;

import android.content.Context;
import android.media.AudioManager;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.tormevex.app.client.rtc.AgoraManager;

/**
 * The voice room: each call runs its task on the UI thread; init must come first.
 */
public class ILVBModule extends ReactContextBaseJavaModule {
    /**
     * The helpers below call through this directly, without checking it first.
     */
    AgoraManager mAgManager;
    ILVBEventHandler mRtcEngineHandler;
    final Context mContext;
    String mNowRoomId;
    boolean mEntering;
    int mUid;
    Promise mEnterPromise;
    /**
     * enableMic and enableSpeaker update these flags when the engine returns 0, or, for the mic,
     * while accompaniment is playing.
     */
    boolean m_bMicEnable;
    boolean m_bSpeakerEnable;
    String mAccompanyFilePath;
    boolean mAccompanyPlaying;
    int mAccompanyLoopCount;
    boolean mMixingLoopback;
    /**
     * Compared in ILVBEventHandler.onUserOffline, where this user leaving triggers
     * MediaRelayStopTask.
     */
    int mediaRelayUserId;

    public ILVBModule(ReactApplicationContext reactContext) {
        super(reactContext);
        mContext = reactContext;
    }

    @Override
    public String getName() {
        return "ILVBModule";
    }

    /**
     * Packs a result into a {code, msg} map for JS.
     */
    static WritableMap callBackInfoToWritableMap(int code, String msg) {
        WritableMap map = Arguments.createMap();
        map.putInt("code", code);
        map.putString("msg", msg);
        return map;
    }

    /** A file URI from JS as the plain path the engine reads. */
    String replaceSourceName(String filePath) {
        return filePath.startsWith("file://") ? filePath.substring("file://".length()) : filePath;
    }

    /** An asset path as the asset URI that an emulator's engine reads. */
    static String convertFilePath(String path) {
        return path.startsWith("/assets/") ? "file:///android_asset/" + path.substring("/assets/".length()) : path;
    }

    int getHeadsetStatus() {
        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        // Reports 1 for either wired or Bluetooth A2DP output, so the caller cannot tell which one
        // is in use.
        return audioManager.isWiredHeadsetOn() || audioManager.isBluetoothA2dpOn() ? 1 : 0;
    }

    void enableMic(boolean enable, Promise promise) {
        // 1003 is resolved, not rejected, so JS has to check the number it receives.
        if (mAgManager.getRtcEngine() == null) {
            promise.resolve(1003);
            return;
        }
        // While accompaniment plays, the engine is not called and the code is 0, so m_bMicEnable
        // changes but local audio is left as it was.
        int code = mAccompanyPlaying ? 0 : mAgManager.setLocalAudioEnabled(enable);
        if (code == 0) {
            m_bMicEnable = enable;
        }
        promise.resolve(code);
    }

    void enableRemoteAudio(boolean enable, Promise promise) {
        if (mAgManager.getRtcEngine() == null) {
            promise.resolve(1003);
            return;
        }
        // The engine call mutes, so enable is negated; its return code goes straight to JS.
        promise.resolve(mAgManager.getRtcEngine().muteAllRemoteAudioStreams(!enable));
    }

    void enableSpeaker(boolean enable, Promise promise) {
        if (mAgManager.getRtcEngine() == null) {
            promise.resolve(1003);
            return;
        }
        // The flag follows the engine only on success, so a failed call leaves m_bSpeakerEnable at
        // its previous value.
        int code = mAgManager.setEnableSpeakerphone(enable);
        if (code == 0) {
            m_bSpeakerEnable = enable;
        }
        promise.resolve(code);
    }

    void sendJsEvent(String event, WritableArray data) {
        // Emits through the device event emitter, where JS listens by event name.
        getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(event, data);
    }

    void sendJsQuitRoom(String roomId) {
        WritableMap map = Arguments.createMap();
        map.putString("roomId", roomId);
        getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("onQuitRoom", map);
    }

    @ReactMethod
    public void init() {
        // Both tasks go to the UI thread queue in this order, so the handler setup runs after
        // AgoraInitTask.
        UiThreadUtil.runOnUiThread(new AgoraInitTask(this));
        UiThreadUtil.runOnUiThread(new RtcHandlerSetupTask(this));
    }

    @ReactMethod
    public void enterRoom(String roomId, String uid, boolean micEnabled, int scenario, boolean speakerEnabled, String extra, Promise promise) {
        // uid arrives from JS as a string and reaches the task as given, together with the mic,
        // speaker, scenario and extra choices.
        UiThreadUtil.runOnUiThread(new EnterRoomTask(this, roomId, promise, uid, micEnabled, scenario, speakerEnabled, extra));
    }

    @ReactMethod
    public void exitRoom(final Promise promise) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Gives 1003 when there is no engine and leaveChannel's code otherwise; the
                // handler's onLeaveChannel then reaches JS separately through ExitRoomTask.
                promise.resolve(mAgManager.getRtcEngine() == null ? 1003 : mAgManager.leaveChannel());
            }
        });
    }

    @ReactMethod
    public void enableMic(Promise promise) {
        // Each mic and speaker call gets its own task, and each task settles the promise it was
        // given.
        UiThreadUtil.runOnUiThread(new EnableMicTask(this, promise));
    }

    @ReactMethod
    public void disableMic(Promise promise) {
        UiThreadUtil.runOnUiThread(new DisableMicTask(this, promise));
    }

    @ReactMethod
    public void enableAudio(boolean enable, Promise promise) {
        UiThreadUtil.runOnUiThread(new EnableAudioTask(this, enable, promise));
    }

    @ReactMethod
    public void enableSpeaker(Promise promise) {
        UiThreadUtil.runOnUiThread(new ILVBEnableSpeakerTask(this, promise));
    }

    @ReactMethod
    public void disableSpeaker(Promise promise) {
        UiThreadUtil.runOnUiThread(new ILVBDisableSpeakerTask(this, promise));
    }

    @ReactMethod
    public void setSpeakerphone(boolean enabled, Promise promise) {
        // Takes the speaker state as an argument, while enableSpeaker and disableSpeaker each set
        // a fixed state.
        UiThreadUtil.runOnUiThread(new ILVBSetSpeakerTask(this, promise, enabled));
    }

    @ReactMethod
    public void getSpeakerStatus(Promise promise) {
        UiThreadUtil.runOnUiThread(new ILVBSpeakerStatusTask(this, promise));
    }

    @ReactMethod
    public void toggleSpeaker(Promise promise) {
        UiThreadUtil.runOnUiThread(new ILVBToggleSpeakerTask(this, promise));
    }

    @ReactMethod
    public void renewToken(String token, Promise promise) {
        // The new token goes to the task together with the promise that reports the result.
        UiThreadUtil.runOnUiThread(new ILVBRenewTokenTask(this, promise, token));
    }

    @ReactMethod
    public void setValue(int value, Promise promise) {
        UiThreadUtil.runOnUiThread(new ILVBSetValueTask(this, promise, value));
    }

    @ReactMethod
    public void startAccompany(String path, boolean isLoopback, int loopCount, Promise promise) {
        // The arguments reach AccompanyStartTask unchanged; mAccompanyFilePath, mMixingLoopback
        // and mAccompanyLoopCount are the module fields for these settings.
        UiThreadUtil.runOnUiThread(new AccompanyStartTask(this, promise, path, isLoopback, loopCount));
    }

    @ReactMethod
    public void pauseAccompany(Promise promise) {
        UiThreadUtil.runOnUiThread(new AccompanyPauseTask(this, promise));
    }

    @ReactMethod
    public void resumeAccompany(Promise promise) {
        UiThreadUtil.runOnUiThread(new AccompanyResumeTask(this, promise));
    }

    @ReactMethod
    public void isAccompanyPlaying(Promise promise) {
        UiThreadUtil.runOnUiThread(new AccompanyPlayingTask(this, promise));
    }

    @ReactMethod
    public void getAccompanyFilePath(Promise promise) {
        UiThreadUtil.runOnUiThread(new AccompanyFilePathTask(this, promise));
    }

    @ReactMethod
    public void resetAccompany(Promise promise) {
        UiThreadUtil.runOnUiThread(new ResetAccompanyTask(this, promise));
    }

    @ReactMethod
    public void getAudioMixingCurrentPosition(Promise promise) {
        // The position and state queries also run on the UI thread, so they see accompaniment
        // changes made by earlier tasks.
        UiThreadUtil.runOnUiThread(new AudioMixingPositionTask(this, promise));
    }

    @ReactMethod
    public void getAudioMixingState(Promise promise) {
        UiThreadUtil.runOnUiThread(new AudioMixingStateTask(this, promise));
    }

    @ReactMethod
    public void checkAudioMixing(Promise promise) {
        UiThreadUtil.runOnUiThread(new AudioMixingCheckTask(this, promise));
    }

    @ReactMethod
    public void playEffect(String filePath, int soundId, int loopCount, double pitch, double pan, double gain, boolean publish, Promise promise) {
        // JS numbers arrive as doubles, so pitch, pan and gain keep their fractional parts, while
        // soundId and loopCount are ints.
        UiThreadUtil.runOnUiThread(new PlayEffectTask(this, promise, filePath, soundId, loopCount, pitch, pan, gain, publish));
    }

    @ReactMethod
    public void setRole(String role, Promise promise) {
        // The role is passed as the string from JS; SetRoleTask is what interprets it.
        UiThreadUtil.runOnUiThread(new SetRoleTask(this, promise, role));
    }
}
