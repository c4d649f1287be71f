/*
 * Resets the manager by clearing initialized and pendingTasks before calling reinit, so reinit
 * starts from that cleared state.
 */
package com.tormevex.app.client.rtc;

class ResetClearTask implements Runnable {
    final AgoraManager manager;

    ResetClearTask(AgoraManager agoraManager) {
        this.manager = agoraManager;
    }

    @Override
    public void run() {
        manager.initialized = false;
        manager.pendingTasks.clear();
        manager.reinit();
    }
}
