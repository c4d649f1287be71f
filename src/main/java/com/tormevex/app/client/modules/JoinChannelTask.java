/*
 * Handles a successful channel join. It logs the channel, uid and elapsed value, marks entry as
 * finished, applies the stored mic setting to local audio, records the channel as the current
 * room, and settles any pending enter promise.
 */
package com.tormevex.app.client.modules;

import android.util.Log;

class JoinChannelTask implements Runnable {
    final ILVBEventHandler owner;
    final String channel;
    final int uid;
    final int elapsed;

    JoinChannelTask(ILVBEventHandler handler, String channelName, int userId, int elapsedTime) {
        owner = handler;
        channel = channelName;
        uid = userId;
        elapsed = elapsedTime;
    }

    @Override
    public void run() {
        Log.e("ILVBModule", "onJoinChannelSuccess  channel:" + channel + ",uid=" + uid + ",elapsed=" + elapsed);
        System.out.println("ILVBModule" + "   onJoinChannelSuccess  channel:" + channel + ",uid=" + uid + ",elapsed=" + elapsed);
        owner.host.module.mEntering = false;
        // Local audio follows m_bMicEnable, so joining with the mic disabled keeps local audio
        // off.
        owner.host.module.mAgManager.setLocalAudioEnabled(owner.host.module.m_bMicEnable);
        owner.host.module.mNowRoomId = channel;
        // The promise resolves with callBackInfoToWritableMap(0, "") and is then cleared. A
        // repeated join callback therefore skips this block.
        if (owner.host.module.mEnterPromise != null) {
            owner.host.module.mEnterPromise.resolve(ILVBModule.callBackInfoToWritableMap(0, ""));
            owner.host.module.mEnterPromise = null;
        }
    }
}
