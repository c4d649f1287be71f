/*
 * Calls resume on the manager held by a ResumeRetryCallback when run. Any Exception is logged
 * under the RtcEngine tag and swallowed, so it does not reach the running thread.
 */
package com.tormevex.app.client.rtc;

import io.agora.rtc.internal.Logging;

class EngineResumeRetryTask implements Runnable {
    final AgoraManager.ResumeRetryCallback callback;

    EngineResumeRetryTask(AgoraManager.ResumeRetryCallback resumeRetryCallback) {
        this.callback = resumeRetryCallback;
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
