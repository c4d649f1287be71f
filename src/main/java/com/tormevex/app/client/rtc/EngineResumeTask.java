/*
 * Resumes the manager held by a ResumeCallback when run, logging and swallowing any Exception so
 * it does not propagate to whoever runs it.
 */
package com.tormevex.app.client.rtc;

import io.agora.rtc.internal.Logging;

class EngineResumeTask implements Runnable {
    final AgoraManager.ResumeCallback callback;

    EngineResumeTask(AgoraManager.ResumeCallback resumeCallback) {
        this.callback = resumeCallback;
    }

    @Override
    public void run() {
        try {
            callback.manager.resume();
        } catch (Exception e) {
            Logging.e("RtcEngine", "fail to resume ", e);
        }
    }
}
