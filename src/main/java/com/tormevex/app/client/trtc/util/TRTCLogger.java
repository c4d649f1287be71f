package com.tormevex.app.client.trtc.util;

import com.tormevex.app.client.logging.AppLog;

/**
 * The video room's log lines, coded by type in the app's log.
 */
public class TRTCLogger {
    public static void log(String msg, int type) {
        AppLog.log("TRTC", type, msg);
    }
}
