package com.tormevex.app.client.rtc;

class ResetClearTask implements Runnable {
    final AgoraManagerFactory outer;

    ResetClearTask(AgoraManagerFactory agoraManager) {
        this.outer = agoraManager;
    }

    @Override
    public void run() {
        outer.initialized = false;
        outer.pendingTasks.clear();
        outer.reinit();
    }
}
