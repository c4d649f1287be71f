/*
 * Receives Agora RTC engine callbacks and posts each handled event to the UI thread as its own
 * task. The host RtcHandlerSetupTask gives access to the ILVBModule, whose mediaRelayUserId
 * decides which user's offline event matters.
 */
package com.tormevex.app.client.modules;

import com.facebook.react.bridge.UiThreadUtil;

import io.agora.rtc.IRtcEngineEventHandler;

/**
 * The voice room's engine events, each handed to its task on the UI thread.
 */
class ILVBEventHandler extends IRtcEngineEventHandler {
    final RtcHandlerSetupTask host;

    ILVBEventHandler(RtcHandlerSetupTask host) {
        this.host = host;
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        UiThreadUtil.runOnUiThread(new JoinChannelTask(this, channel, uid, elapsed));
    }

    @Override
    public void onLeaveChannel(RtcStats stats) {
        UiThreadUtil.runOnUiThread(new ExitRoomTask(this));
    }

    @Override
    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
        // A new task is created for each volume indication, and the speakers array is passed as
        // received.
        UiThreadUtil.runOnUiThread(new AudioVolumeTask(this, speakers));
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        // Only the departure of the user stored as mediaRelayUserId leads to a stop task; other
        // users going offline are not acted on here.
        if (uid == host.module.mediaRelayUserId) {
            UiThreadUtil.runOnUiThread(new MediaRelayStopTask(this));
        }
    }
}
