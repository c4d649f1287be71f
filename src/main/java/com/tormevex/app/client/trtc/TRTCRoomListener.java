/*
 * Receives TRTC SDK callbacks and forwards them to a TRTCVideoRoomView held through a weak
 * reference, so the listener never keeps the view alive. Each forwarding callback first fetches
 * the view and returns without acting if it has been garbage-collected; several also write to
 * TRTCLogger. onError is the only callback with its own logic: it sorts error codes into those
 * that show a toast and call handleTRTCError, and those passed to onErrorAndTry. The callbacks for
 * connection loss, statistics, CDN publishing and rendered frames are empty.
 */
package com.tormevex.app.client.trtc;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.tormevex.app.client.trtc.util.TRTCLogger;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;
import com.tencent.trtc.TRTCStatistics;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class TRTCRoomListener extends TRTCCloudListener implements TRTCCloudListener.TRTCVideoRenderListener {

    private static final String              TAG         = "g";
    private WeakReference<TRTCVideoRoomView> roomViewRef;

    public TRTCRoomListener(TRTCVideoRoomView roomView) {
        this.roomViewRef = new WeakReference<>(roomView);
    }

    @Override
    public void onConnectOtherRoom(String userId,int err,String errMsg){
        // Logged before the view check, so the result is recorded even after the view is gone, and
        // logged again before forwarding.
        TRTCLogger.log("onConnectOtherRoom   userID:" + userId + "，err：" +err+",errMsg:"+errMsg, 10006);
        TRTCVideoRoomView trtcRoomView = roomViewRef.get();
        if (trtcRoomView == null) {
            return;
        } else {
            TRTCLogger.log("onConnectOtherRoom:" + userId+",code:"+err+",errMsg:"+errMsg, 10006);
            trtcRoomView.onConnectRoom(userId,err,errMsg);
        }

    }
    @Override
    public void onDisConnectOtherRoom(int err, String errMsg){
        TRTCLogger.log("onDisConnectOtherRoom  err："+err+",errMsg:"+errMsg, 10006);
        TRTCVideoRoomView trtcRoomView = roomViewRef.get();
        if (trtcRoomView == null) {
            return;
        } else {
            TRTCLogger.log("onDisConnectOtherRoom: code:"+err+",errMsg:"+errMsg, 10006);
            trtcRoomView.onDisConnectRoom(err,errMsg);
        }
    }


    @Override
    public void onConnectionLost() {

    }

    @Override
    public void onEnterRoom(long elapsed) {
        TRTCLogger.log("onEnterRoom  elapsed:" + elapsed, 10006);
        TRTCVideoRoomView trtcRoomView = roomViewRef.get();
        if (trtcRoomView == null) {
            return;
        } else {
            trtcRoomView.onEnterRoom(elapsed);
        }
    }

    /**
     * Entry timeouts, entry failures, a full room, an out-of-range room id, a wrong room number,
     * an account in arrears and missing permission each show a short toast naming the cause with
     * the code and message, then call handleTRTCError. Codes -3315 to -3320, and every code not
     * listed, go to onErrorAndTry with no toast.
     */
    @Override
    public void onError(int errCode, String errMsg, Bundle extraInfo) {
        Log.d(TAG, "sdk callback onError:" + errCode);
        TRTCLogger.log("onError  errCode:" + errCode + ",errMsg:" + errMsg, 10006);
        TRTCVideoRoomView trtcRoomView = roomViewRef.get();
        // Returns before any toast when the view has been garbage-collected, because the toast
        // needs the view's context.
        if (trtcRoomView == null) return;
        switch (errCode) {
            case -3306:
            case -3307:
            case -3308:
                Toast.makeText(trtcRoomView.getContext(),
                        "进房超时，请检查网络或稍后重试:" + errCode + "[" + errMsg + "]", Toast.LENGTH_SHORT)
                        .show();
                trtcRoomView.handleTRTCError();
                break;
            case -3315:
            case -3316:
            case -3317:
            case -3318:
            case -3319:
            case -3320:
                trtcRoomView.onErrorAndTry(errCode);
                break;
            case -3331:
            case -100000:
            case -100001:
            case -100002:
            case -100003:
            case -100004:
            case -100005:
            case -100007:
            case -100008:
            case -100009:
            case -100010:
            case -100011:
            case -100012:
            case -100014:
            case -101000:
            case -101001:
            case -101002:
            case -102001:
            case -102002:
            case -102003:
            case -102004:
            case -102006:
            case -102007:
            case -102008:
            case -102009:
            case -102014:
            case -102023:
                Toast.makeText(trtcRoomView.getContext(),
                        "进房失败，请稍后重试:" + errCode + "[" + errMsg + "]", Toast.LENGTH_SHORT)
                        .show();
                trtcRoomView.handleTRTCError();
                break;
            case -102052:
            case -102056:
                Toast.makeText(trtcRoomView.getContext(),
                        "进房失败，房间满了，请稍后重试:" + errCode + "[" + errMsg + "]", Toast.LENGTH_SHORT)
                        .show();
                trtcRoomView.handleTRTCError();
                break;
            case -102030:
                Toast.makeText(trtcRoomView.getContext(),
                        "进房失败，roomID超出有效范围:" + errCode + "[" + errMsg + "]", Toast.LENGTH_SHORT)
                        .show();
                trtcRoomView.handleTRTCError();
                break;
            case -101003:
            case -102005:
                Toast.makeText(trtcRoomView.getContext(),
                        "进房失败，请确认房间号正确:" + errCode + "[" + errMsg + "]", Toast.LENGTH_SHORT)
                        .show();
                trtcRoomView.handleTRTCError();
                break;
            case -100013:
                Toast.makeText(trtcRoomView.getContext(),
                        "进房失败，请确认腾讯云实时音视频账号状态是否欠费:" + errCode + "[" + errMsg + "]", Toast.LENGTH_SHORT)
                        .show();
                trtcRoomView.handleTRTCError();
                break;
            case -100006:
            case -102010:
            case -102011:
                Toast.makeText(trtcRoomView.getContext(),
                        "进房失败，无权限进入房间:" + errCode + "[" + errMsg + "]", Toast.LENGTH_SHORT)
                        .show();
                trtcRoomView.handleTRTCError();
                break;
            default:
                // Whether or not the code falls between -70500 and -70001, it goes to
                // onErrorAndTry.
                if (errCode <= -70001 && errCode >= -70500) {
                    trtcRoomView.onErrorAndTry(errCode);
                } else {
                    trtcRoomView.onErrorAndTry(errCode);
                }
                break;
        }
    }

    @Override
    public void onExitRoom(int reason) {
        TRTCLogger.log("onExitRoom  reason:" + reason, 10006);
        TRTCVideoRoomView trtcRoomView = roomViewRef.get();
        if (trtcRoomView == null) {
            return;
        } else {
            trtcRoomView.onExitRoom(reason);
        }
    }

    /**
     * Forwards the size and stream type of the user's first video frame so the view can show that
     * user's video.
     */
    @Override
    public void onFirstVideoFrame(String userId, int streamType, int width, int height) {
        TRTCVideoRoomView trtcRoomView = roomViewRef.get();
        if (trtcRoomView != null) {
            trtcRoomView.showVideoView(userId, streamType, width, height);
        }

    }

    @Override
    public void onNetworkQuality(TRTCCloudDef.TRTCQuality trtcQuality, ArrayList<TRTCCloudDef.TRTCQuality> arrayList) {
        TRTCVideoRoomView trtcRoomView = roomViewRef.get();
        if (trtcRoomView != null) {
            trtcRoomView.onNetworkQuality(trtcQuality, arrayList);
        }

    }

    /**
     * A remote user's arrival is reported through onStringEvent, with only the user id.
     */
    @Override
    public void onRemoteUserEnterRoom(String userID) {
        TRTCVideoRoomView trtcRoomView = roomViewRef.get();
        if (trtcRoomView != null) {
            trtcRoomView.onStringEvent(userID);
        }
    }

    @Override
    public void onRemoteUserLeaveRoom(String userID, int i) {
        TRTCVideoRoomView trtcRoomView = roomViewRef.get();
        if (trtcRoomView != null) {
            trtcRoomView.onMemberExit(userID, i);
        }
    }

    /**
     * The result of the switchRole call made in TRTCManager.setRole arrives here and goes to
     * onMicSwitchResult with the SDK code and message.
     */
    @Override
    public void onSwitchRole(int err, String errMsg){
        TRTCVideoRoomView trtcRoomView = roomViewRef.get();
        if (trtcRoomView != null) {
            TRTCLogger.log("onSwitchRole: code:"+err+",errMsg:"+errMsg, 10006);
            trtcRoomView.onMicSwitchResult(err, errMsg);
        }
    }

    @Override
    public void onStatistics(TRTCStatistics trtcStatistics) {

    }

    @Override
    public void onUserAudioAvailable(String userId, boolean available) {
        TRTCVideoRoomView trtcRoomView = roomViewRef.get();
        if (trtcRoomView != null) {
            TRTCLogger.log("有用户屏蔽了声音:" + userId + " " + available, 10006);
            trtcRoomView.onUserAudioAvailable(userId, available);
        }
    }

    /**
     * Sub-stream availability is reported through onRemoteStateChanged, separately from
     * main-stream video, which goes through onUserVideoAvailable.
     */
    @Override
    public void onUserSubStreamAvailable(String userId, boolean available) {
        TRTCVideoRoomView trtcRoomView = roomViewRef.get();
        if (trtcRoomView != null) {
            trtcRoomView.onRemoteStateChanged(userId, available);
        }
    }

    @Override
    public void onUserVideoAvailable(String userId, boolean available) {
        TRTCVideoRoomView trtcRoomView = roomViewRef.get();
        if (trtcRoomView != null) {
            TRTCLogger.log("有用户屏蔽了画面:" + userId + " " + available, 10006);
            trtcRoomView.onUserVideoAvailable(userId, available);
        }
    }

    /**
     * Passes the per-user volume list and the total volume unchanged to onMemberVoice.
     */
    @Override
    public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> arrayList, int i) {
        TRTCVideoRoomView trtcRoomView = roomViewRef.get();
        if (trtcRoomView != null) {
            trtcRoomView.onMemberVoice(arrayList, i);
        }
    }

    /**
     * Each warning is logged three times, twice to TRTCLogger and once to Logcat, before the view
     * check, and is then forwarded to onPlayerEvent along with its bundle.
     */
    @Override
    public void onWarning(int warningCode, String warningMsg, Bundle bundle) {
        TRTCLogger.log("sdk callback onWarning:" + warningCode, 10006);
        Log.d(TAG, "sdk callback onWarning:" + warningCode + "，warningMsg：" + warningMsg);
        TRTCLogger.log("onWarning:" + warningCode + "，warningMsg：" + warningMsg, 10006);
        TRTCVideoRoomView trtcRoomView = roomViewRef.get();
        if (trtcRoomView != null) {
            trtcRoomView.onPlayerEvent(warningCode, warningMsg, bundle);
        }
    }

    @Override
    public void onStartPublishCDNStream(int err, String errMsg) {

    }

    /**
     * Implemented to satisfy TRTCVideoRenderListener; rendered frames are ignored.
     */
    @Override
    public void onRenderVideoFrame(String s, int i, TRTCCloudDef.TRTCVideoFrame trtcVideoFrame) {

    }

    @Override
    public void onStopPublishCDNStream(int i, String s) {

    }
}
