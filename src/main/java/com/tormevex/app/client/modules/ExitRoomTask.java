/*
 * On room exit, logs the event, tells JavaScript which room was left using mNowRoomId, and then
 * clears that id.
 */
package com.tormevex.app.client.modules;

import android.util.Log;

class ExitRoomTask implements Runnable {
    final ILVBEventHandler owner;

    ExitRoomTask(ILVBEventHandler handler) {
        owner = handler;
    }

    @Override
    public void run() {
        Log.e("ILVBModule", "onExitRoomComplete");
        // This must come before the id is cleared; otherwise the quit event would carry null.
        owner.host.module.sendJsQuitRoom(owner.host.module.mNowRoomId);
        owner.host.module.mNowRoomId = null;
    }
}
