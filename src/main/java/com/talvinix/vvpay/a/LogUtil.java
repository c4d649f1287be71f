/*
 * Logging facade whose public methods all follow one shape. Each returns if that level's flag is
 * off, finds the frame that called it and turns it into a tag of class simple name, method and
 * line. It then writes through printer when one is set, or through android.util.Log otherwise. The
 * flags, printer and TAG are public static fields read on every call, so a change applies to later
 * calls from any thread.
 */
package com.talvinix.vvpay.a;

import android.text.TextUtils;
import android.util.Log;

public class LogUtil {
    /**
     * Per-level switches, all on at start; turning one off makes the matching methods, Throwable
     * overloads included, return before any stack walk.
     */
    public static boolean enableError = true;
    public static boolean enableInfo = true;
    public static boolean enableVerbose = true;
    public static boolean enableWarn = true;
    public static boolean enableWtf = true;
    public static boolean enableDebug = true;
    /**
     * When set, every message goes here instead of android.util.Log; setting it back to null
     * restores the platform logger.
     */
    public static LogPrinter printer = null;
    /**
     * Prefix for every tag; null or empty drops both the prefix and the colon.
     */
    public static String TAG = "VVPay";

    private LogUtil() {
    }

    /**
     * Builds the tag from the calling frame. For example, class "com.talvinix.vvpay.a.HttpUtil",
     * method "post", line 42 and TAG "VVPay" give "VVPay:HttpUtil.post(L:42)".
     */
    private static String buildTag(StackTraceElement stackElm) {
        String tag = stackElm.getClassName();
        // lastIndexOf returns -1 for a class with no package, so the +1 keeps the whole name;
        // nested classes keep their "$" part, as in "Outer$Inner".
        tag = tag.substring(tag.lastIndexOf(".") + 1);
        StringBuilder tagBuilder = new StringBuilder();
        tagBuilder.append(tag);
        tagBuilder.append('.');
        tagBuilder.append(stackElm.getMethodName());
        tagBuilder.append('(');
        tagBuilder.append("L:").append(stackElm.getLineNumber());
        tagBuilder.append(')');
        tag = tagBuilder.toString();
        if (!TextUtils.isEmpty(TAG)) {
            tag = TAG + ":" + tag;
        }
        return tag;
    }

    public static void error(String msg) {
        if (!enableError) {
            return;
        }
        // Must be called directly from the public method, because getCallerElement counts a fixed
        // number of frames; a helper added between them would shift the tag to the wrong frame.
        StackTraceElement stackElm = getCallerElement();
        String tag = buildTag(stackElm);
        if (printer != null) {
            printer.e(tag, msg);
        } else {
            Log.e(tag, msg);
        }
    }

    public static void info(String msg) {
        if (!enableInfo) {
            return;
        }
        StackTraceElement stackElm = getCallerElement();
        String tag = buildTag(stackElm);
        if (printer != null) {
            printer.i(tag, msg);
        } else {
            Log.i(tag, msg);
        }
    }

    public static void verbose(String msg) {
        if (!enableVerbose) {
            return;
        }
        StackTraceElement stackElm = getCallerElement();
        String tag = buildTag(stackElm);
        if (printer != null) {
            printer.v(tag, msg);
        } else {
            Log.v(tag, msg);
        }
    }

    public static void warn(String msg) {
        if (!enableWarn) {
            return;
        }
        StackTraceElement stackElm = getCallerElement();
        String tag = buildTag(stackElm);
        if (printer != null) {
            printer.w(tag, msg);
        } else {
            Log.w(tag, msg);
        }
    }

    public static void wtf(String msg) {
        if (!enableWtf) {
            return;
        }
        StackTraceElement stackElm = getCallerElement();
        String tag = buildTag(stackElm);
        if (printer != null) {
            printer.wtf(tag, msg);
        } else {
            Log.wtf(tag, msg);
        }
    }

    public static void debug(String msg) {
        if (!enableDebug) {
            return;
        }
        StackTraceElement stackElm = getCallerElement();
        String tag = buildTag(stackElm);
        if (printer != null) {
            printer.d(tag, msg);
        } else {
            Log.d(tag, msg);
        }
    }

    /**
     * The Throwable overloads follow the same path and pass the throwable along, so Log or the
     * printer also receives its stack trace.
     */
    public static void error(String msg, Throwable e) {
        if (!enableError) {
            return;
        }
        StackTraceElement stackElm = getCallerElement();
        String tag = buildTag(stackElm);
        if (printer != null) {
            printer.e(tag, msg, e);
        } else {
            Log.e(tag, msg, e);
        }
    }

    public static void info(String msg, Throwable e) {
        if (!enableInfo) {
            return;
        }
        StackTraceElement stackElm = getCallerElement();
        String tag = buildTag(stackElm);
        if (printer != null) {
            printer.i(tag, msg, e);
        } else {
            Log.i(tag, msg, e);
        }
    }

    public static void verbose(String msg, Throwable e) {
        if (!enableVerbose) {
            return;
        }
        StackTraceElement stackElm = getCallerElement();
        String tag = buildTag(stackElm);
        if (printer != null) {
            printer.v(tag, msg, e);
        } else {
            Log.v(tag, msg, e);
        }
    }

    public static void warn(String msg, Throwable e) {
        if (!enableWarn) {
            return;
        }
        StackTraceElement stackElm = getCallerElement();
        String tag = buildTag(stackElm);
        if (printer != null) {
            printer.w(tag, msg, e);
        } else {
            Log.w(tag, msg, e);
        }
    }

    public static void wtf(String msg, Throwable e) {
        if (!enableWtf) {
            return;
        }
        StackTraceElement stackElm = getCallerElement();
        String tag = buildTag(stackElm);
        if (printer != null) {
            printer.wtf(tag, msg, e);
        } else {
            Log.wtf(tag, msg, e);
        }
    }

    public static void debug(String msg, Throwable e) {
        if (!enableDebug) {
            return;
        }
        StackTraceElement stackElm = getCallerElement();
        String tag = buildTag(stackElm);
        if (printer != null) {
            printer.d(tag, msg, e);
        } else {
            Log.d(tag, msg, e);
        }
    }

    public static void wtf(Throwable t) {
        if (!enableWtf) {
            return;
        }
        StackTraceElement stackElm = getCallerElement();
        String tag = buildTag(stackElm);
        if (printer != null) {
            printer.wtf(tag, t);
        } else {
            Log.wtf(tag, t);
        }
    }

    public static void warn(Throwable t) {
        if (!enableWarn) {
            return;
        }
        StackTraceElement stackElm = getCallerElement();
        String tag = buildTag(stackElm);
        if (printer != null) {
            // Throwable-only warnings go to LogPrinter.warn, not w, so a printer must implement
            // both.
            printer.warn(tag, t);
        } else {
            Log.w(tag, t);
        }
    }

    // Index 4 skips getStackTrace, this method and the logging method to reach its caller
    private static StackTraceElement getCallerElement() {
        StackTraceElement[] stackElms = Thread.currentThread().getStackTrace();
        int pickStack = 4;
        return stackElms[pickStack];
    }

    /**
     * Output target for LogUtil; each method matches an android.util.Log call of the same level,
     * and an implementation decides where the tagged messages go.
     */
    public interface LogPrinter {
        void warn(String tag, Throwable t);

        void wtf(String tag, Throwable t);

        void d(String tag, String msg);

        void d(String tag, String msg, Throwable e);

        void e(String tag, String msg);

        void e(String tag, String msg, Throwable e);

        void i(String tag, String msg);

        void i(String tag, String msg, Throwable e);

        void v(String tag, String msg);

        void v(String tag, String msg, Throwable e);

        void w(String tag, String msg);

        void w(String tag, String msg, Throwable e);

        void wtf(String tag, String msg);

        void wtf(String tag, String msg, Throwable e);
    }

}
