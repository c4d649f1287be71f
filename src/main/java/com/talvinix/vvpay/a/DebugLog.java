/*
 * Puts a static gate in front of LogUtil: each level method returns early unless isEnabled()
 * holds, then forwards the message. LogUtil tags by the frame that called it, so tags from these
 * calls name DebugLog's method, not the original caller.
 */
package com.talvinix.vvpay.a;

public class DebugLog {
    private DebugLog() {

    }

    public static void debug(String msg) {
        if (!isEnabled())
            return;
        LogUtil.debug(msg);
    }

    public static void error(String msg) {
        if (!isEnabled())
            return;
        LogUtil.error(msg);
    }

    public static void info(String msg) {
        if (!isEnabled())
            return;
        LogUtil.info(msg);
    }

    public static void verbose(String msg) {
        if (!isEnabled())
            return;
        LogUtil.verbose(msg);
    }

    public static void warn(String msg) {
        if (!isEnabled())
            return;
        LogUtil.warn(msg);
    }

    /**
     * This always returns true, so only LogUtil's per-level flags can silence these calls.
     */
    public static boolean isEnabled() {
        return true;
    }
}
