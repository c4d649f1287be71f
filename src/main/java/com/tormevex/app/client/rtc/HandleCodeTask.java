package com.tormevex.app.client.rtc;

class HandleCodeTask implements Runnable {
    final AgoraManagerFactory outer;
    final int x;

    HandleCodeTask(AgoraManagerFactory agoraManager, int x) {
        this.outer = agoraManager;
        this.x = x;
    }

    @Override
    public void run() {
        outer.handleCode(x);
    }
}
