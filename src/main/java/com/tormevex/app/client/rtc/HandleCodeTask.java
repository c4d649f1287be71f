/*
 * Defers a call to AgoraManager.handleCode with a fixed code until some thread runs it.
 */
package com.tormevex.app.client.rtc;

class HandleCodeTask implements Runnable {
    final AgoraManager manager;
    final int code;

    HandleCodeTask(AgoraManager agoraManager, int code) {
        this.manager = agoraManager;
        this.code = code;
    }

    @Override
    public void run() {
        manager.handleCode(code);
    }
}
