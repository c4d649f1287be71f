package com.tormevex.app.client.rtc;

class HandleStateTask implements Runnable {
    final AgoraManagerFactory outer;
    final int x;

    HandleStateTask(AgoraManagerFactory agoraManager, int x) {
        this.outer = agoraManager;
        this.x = x;
    }

    @Override
    public void run() {
        outer.handleState(x);
    }
}
