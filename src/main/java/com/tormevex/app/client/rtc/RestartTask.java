package com.tormevex.app.client.rtc;

class RestartTask implements Runnable {
    final AgoraManagerFactory outer;

    RestartTask(AgoraManagerFactory agoraManager) {
        this.outer = agoraManager;
    }

    @Override
    public void run() {
        outer.stop();
        outer.start();
    }
}
