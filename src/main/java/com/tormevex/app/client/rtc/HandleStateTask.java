/*
 * Packages one state value so that AgoraManager.handleState receives it on whichever thread later
 * runs this task.
 */
package com.tormevex.app.client.rtc;

class HandleStateTask implements Runnable {
    final AgoraManager manager;
    final int state;

    HandleStateTask(AgoraManager agoraManager, int state) {
        this.manager = agoraManager;
        this.state = state;
    }

    @Override
    public void run() {
        manager.handleState(state);
    }
}
