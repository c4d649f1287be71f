/*
 * Restarts the given AgoraManager by calling stop and then start when run.
 */
package com.tormevex.app.client.rtc;

class RestartTask implements Runnable {
    final AgoraManager manager;

    RestartTask(AgoraManager agoraManager) {
        this.manager = agoraManager;
    }

    @Override
    public void run() {
        manager.stop();
        manager.start();
    }
}
