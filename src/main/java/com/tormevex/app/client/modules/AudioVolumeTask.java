/*
 * Turns Agora speaker volume reports into one "onMemberVoice" JavaScript event. Each entry becomes
 * a map holding the member id as a string and a status of 1 when the volume is above 30, otherwise
 * 0.
 */
package com.tormevex.app.client.modules;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;

import io.agora.rtc.IRtcEngineEventHandler;

class AudioVolumeTask implements Runnable {
    final ILVBEventHandler owner;
    final IRtcEngineEventHandler.AudioVolumeInfo[] infos;

    AudioVolumeTask(ILVBEventHandler handler, IRtcEngineEventHandler.AudioVolumeInfo[] audioVolumeInfos) {
        owner = handler;
        infos = audioVolumeInfos;
    }

    @Override
    public void run() {
        // A null input sends nothing.
        if (null == infos) return;
        WritableArray array = null;
        for (int n = 0; n < infos.length; n++) {
            // A uid of 0 is replaced by the module's own mUid. For example, uid 0 with volume 45
            // is sent as mUid with status 1, and uid 7 with volume 30 is sent as "7" with status
            // 0.
            int memberId = infos[n].uid == 0 ? owner.host.module.mUid : infos[n].uid;

            WritableMap map = Arguments.createMap();
            map.putString("memberId", String.valueOf(memberId));
            map.putInt("status", infos[n].volume > 30 ? 1 : 0);
            // The array is created only when the first entry arrives, so an empty input leaves it
            // null and no event is sent.
            if (null == array) {
                array = Arguments.createArray();
            }
            array.pushMap(map);
        }
        if (null != array) {
            owner.host.module.sendJsEvent("onMemberVoice", array);
        }
    }
}
