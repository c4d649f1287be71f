package com.tormevex.app.client.rtc;

import io.agora.rtc.internal.Logging;

class EngineResumeTask implements Runnable {
    final AgoraManagerFactory.ResumeCallback outer;

    EngineResumeTask(AgoraManagerFactory.ResumeCallback resumeCallback) {
        this.outer = resumeCallback;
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
