/*
 * Bridges TRTCVideoRoomView to React Native. Commands arrive as integer ids with positional
 * ReadableArray args, and receiveCommand maps each id back to a name by its position in COMMANDS
 * before calling the view. Props pass straight through to view setters. Event names are exported
 * with registration names equal to themselves. When React drops a view, its room and its beauty
 * renderer are released, in that order.
 */
package com.tormevex.app.client.trtc;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.util.Map;

/**
 * Exposes TRTCVideoRoomView to JavaScript as "RCTVideoView": its settings as props, its actions as
 * commands with positional args, and the ten events the view sends.
 */
public class RCTVideoViewManager extends ViewGroupManager<TRTCVideoRoomView> {
    /**
     * The order defines the command ids used by JS: "enterRoom" is 1 and "disconnectOtherRoom" is
     * 15. Inserting or reordering names shifts every later id.
     */
    private static final String[] COMMANDS = {"enterRoom", "initAndStartRoom", "joinRoom", "destroyRoom", "upDownMic",
            "upDownVideo", "startLocalVideo", "stopLocalVideo", "switchCamera", "setFirstVideoRegion", "setSecondVideoRegion",
            "fillFirstViewLayout", "restoreFirstViewLayout", "connectOtherRoom", "disconnectOtherRoom"};
    /**
     * Each name is exported as a direct event whose JS handler prop has the same name.
     */
    private static final String[] EVENTS = {"onInit", "onTRTCError", "onTRTCErrorAndTry", "onEnterRoomComplete", "onVideoResume",
            "onVideoPause", "onConnectRoom", "onDisConnectRoom", "onNetworkQuality", "onMemberVoice"};

    @Override
    public String getName() {
        return "RCTVideoView";
    }

    @Override
    protected TRTCVideoRoomView createViewInstance(ThemedReactContext reactContext) {
        return new TRTCVideoRoomView(reactContext);
    }

    @Override
    public void onDropViewInstance(TRTCVideoRoomView view) {
        view.release();
        view.releaseBeauty();
    }

    /** Command ids are the names' positions in COMMANDS, from 1. */
    @Override
    public Map<String, Integer> getCommandsMap() {
        // Builds the map by index. For example, i = 2 gives "joinRoom" → 3.
        MapBuilder.Builder<String, Integer> builder = MapBuilder.builder();
        for (int i = 0; i < COMMANDS.length; i++) {
            builder.put(COMMANDS[i], i + 1);
        }
        return builder.build();
    }

    @Override
    public Map getExportedCustomDirectEventTypeConstants() {
        // Left as a raw builder because the values are nested maps of the form
        // {"registrationName": name}.
        MapBuilder.Builder builder = MapBuilder.builder();
        for (String event : EVENTS) {
            builder.put(event, MapBuilder.of("registrationName", event));
        }
        return builder.build();
    }

    @Override
    public void receiveCommand(TRTCVideoRoomView view, int commandId, ReadableArray args) {
        // Maps ids back through COMMANDS, so id 3 runs "joinRoom". An id of 0 or above 15 throws
        // ArrayIndexOutOfBoundsException before the switch runs.
        switch (COMMANDS[commandId - 1]) {
            case "enterRoom":
                // Reads five args in order: int, string, int, int, boolean. A missing or mistyped
                // entry throws from the ReadableArray getter.
                view.enterRoom(args.getInt(0), args.getString(1), args.getInt(2), args.getInt(3), args.getBoolean(4));
                break;
            case "initAndStartRoom":
                view.initAndStartRoom(args.getInt(0), args.getString(1), args.getInt(2), args.getInt(3), args.getBoolean(4));
                break;
            case "joinRoom":
                // Reads two ints and then a string, an order that differs from enterRoom's.
                view.joinRoom(args.getInt(0), args.getInt(1), args.getString(2));
                break;
            case "destroyRoom":
                view.destroyRoom();
                break;
            case "upDownMic":
                view.upDownMic(args.getInt(0));
                break;
            case "upDownVideo":
                view.upDownVideo(args.getInt(0));
                break;
            case "startLocalVideo":
                view.startLocalVideo();
                break;
            case "stopLocalVideo":
                view.stopLocalVideo();
                break;
            case "switchCamera":
                view.switchCamera();
                break;
            case "setFirstVideoRegion":
                // Passes four int args in order. The same shape holds for setSecondVideoRegion.
                view.setFirstVideoRegion(args.getInt(0), args.getInt(1), args.getInt(2), args.getInt(3));
                break;
            case "setSecondVideoRegion":
                view.setSecondVideoRegion(args.getInt(0), args.getInt(1), args.getInt(2), args.getInt(3));
                break;
            case "fillFirstViewLayout":
                view.fillFirstViewLayout();
                break;
            case "restoreFirstViewLayout":
                view.restoreFirstViewLayout();
                break;
            case "connectOtherRoom":
                view.setUserInfo(args.getString(0), args.getString(1));
                break;
            case "disconnectOtherRoom":
                view.stopLocalPreview();
                break;
            // Not reached for ids 1 to 15, since every name in COMMANDS has a case.
            default:
                break;
        }
    }

    /**
     * Defaults to true, so removing the prop in JS turns local audio back on. audioEnabled behaves
     * the same way.
     */
    @ReactProp(name = "localAudioEnabled", defaultBoolean = true)
    public void setLocalAudioEnabled(TRTCVideoRoomView view, boolean enabled) {
        view.setLocalAudioEnabled(enabled);
    }

    @ReactProp(name = "audioEnabled", defaultBoolean = true)
    public void setAudioEnabled(TRTCVideoRoomView view, boolean enabled) {
        view.setAudioEnabled(enabled);
    }

    @ReactProp(name = "videoEnabled")
    public void setVideoEnabled(TRTCVideoRoomView view, boolean enabled) {
        view.setVideoEnabled(enabled);
    }

    /**
     * Removing the prop resets the zoom to 1.
     */
    @ReactProp(name = "cameraZoomRatio", defaultFloat = 1f)
    public void setCameraZoomRatio(TRTCVideoRoomView view, float ratio) {
        view.setCameraZoomRatio(ratio);
    }

    @ReactProp(name = "mirror")
    public void setMirror(TRTCVideoRoomView view, boolean mirror) {
        view.setMirror(mirror);
    }

    @ReactProp(name = "anchorId")
    public void setAnchorId(TRTCVideoRoomView view, String userId) {
        view.setAnchorId(userId);
    }

    @ReactProp(name = "secUserId")
    public void setSecUserId(TRTCVideoRoomView view, String userId) {
        view.setSecUserId(userId);
    }

    @ReactProp(name = "fullScreen")
    public void setFullScreen(TRTCVideoRoomView view, boolean fullScreen) {
        view.setFullScreen(fullScreen);
    }

    @ReactProp(name = "prefaceParams")
    public void setPrefaceParams(TRTCVideoRoomView view, ReadableMap params) {
        // A null map is skipped, so clearing the prop in JS keeps the last params on the view.
        if (params != null) {
            view.setPrefaceParams(params);
        }
    }

    @ReactProp(name = "voiceType")
    public void setVoiceType(TRTCVideoRoomView view, int type) {
        view.setVoiceType(type);
    }

    @ReactProp(name = "qualityReportEnabled")
    public void setQualityReportEnabled(TRTCVideoRoomView view, boolean enabled) {
        // Writes the view's field directly instead of calling a setter. The flag takes effect
        // wherever the view checks it.
        view.qualityReportEnabled = enabled;
    }
}
