/*
 * Resets mediaRelayUserId to 0, stops the channel media relay on the Agora engine, and logs that
 * the relay was stopped after the relayed user left.
 */
package com.tormevex.app.client.modules;

import android.util.Log;

class MediaRelayStopTask implements Runnable {
    final ILVBEventHandler owner;

    MediaRelayStopTask(ILVBEventHandler handler) {
        owner = handler;
    }

    @Override
    public void run() {
        owner.host.module.mediaRelayUserId = 0;
        // getRtcEngine() is dereferenced directly, so the engine must exist when this runs.
        owner.host.module.mAgManager.getRtcEngine().stopChannelMediaRelay();
        Log.e("ILVBModule", "垮房连麦的人离开了，我也断开垮房连麦  stopChannelMediaRelay");
    }
}
