/*
 * Writes debug, info, verbose and error messages to android.util.Log. Each method checks the
 * public isDebug flag when it is called, so setting it at run time turns all output on or off at
 * once. The forms that take only a message use the fixed tag, and most forms forward to debug(tag,
 * msg) or info(tag, msg).
 */
package com.base.util;

import android.util.Log;

/**
 * Debug logging to android.util.Log, on only while isDebug is set. The one-argument forms log
 * under the default tag; the names differ only in the level used.
 */
public class LogUtil {

    private static final String TAG = "LogUtil";

    /** The one log switch. */
    public static boolean isDebug = false;

    protected LogUtil() {
    }

    public static void debug(String msg) {
        debug(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        if (isDebug) {
            // String.valueOf turns a null message into the text "null", so null is never passed on
            // to Log.
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void debugTag(String tag, String msg) {
        debug(tag, msg);
    }

    public static void log(String msg) {
        debug(TAG, msg);
    }

    public static void log(String tag, String msg) {
        debug(tag, msg);
    }

    public static void logTag(String tag, String msg) {
        debug(tag, msg);
    }

    public static void logWithTag(String tag, String msg) {
        debug(tag, msg);
    }

    /**
     * logInfo goes through debug, so it writes at the debug level; i and info write at the info
     * level.
     */
    public static void logInfo(String msg) {
        debug(TAG, msg);
    }

    public static void logInfo(String tag, String msg) {
        debug(tag, msg);
    }

    public static void print(String msg) {
        debug(TAG, msg);
    }

    public static void i(String msg) {
        info(TAG, msg);
    }

    public static void info(String msg) {
        info(TAG, msg);
    }

    public static void info(String tag, String msg) {
        if (isDebug) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void verbose(String msg) {
        if (isDebug) {
            Log.v(TAG, String.valueOf(msg));
        }
    }

    public static void error(String tag, String msg) {
        if (isDebug) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
