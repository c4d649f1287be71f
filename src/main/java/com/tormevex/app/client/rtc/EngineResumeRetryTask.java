package com.tormevex.app.client.rtc;

import io.agora.rtc.internal.Logging;

class EngineResumeRetryTask implements Runnable {
    final AgoraManagerFactory.ResumeRetryCallback outer;

    EngineResumeRetryTask(AgoraManagerFactory.ResumeRetryCallback resumeRetryCallback) {
        this.outer = resumeRetryCallback;
    }

    @Override
    public void run() {
        try {
            outer.outer.resume();
        } catch (Exception e) {
            Logging.e("RtcEngine", "fail to resume ", e);
        }
    }
}
