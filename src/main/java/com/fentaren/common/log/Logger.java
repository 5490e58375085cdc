/*
 * Static logcat helpers gated by one shared flag, set through getInstance().setDebugEnabled.
 * Verbose, debug and info are dropped while the flag is false; errors never are.
 */
package com.fentaren.common.log;

import android.util.Log;

/**
 * Logcat output that is written only while debugging is enabled; errors are always written.
 */
public class Logger {

    private static final Logger INSTANCE = new Logger();

    /**
     * Volatile, so a change made on one thread is seen by logging calls on every other thread.
     */
    private volatile boolean debugEnabled;

    public static Logger getInstance() {
        return INSTANCE;
    }

    public void setDebugEnabled(boolean debugEnabled) {
        this.debugEnabled = debugEnabled;
    }

    public static void log(String tag, String msg) {
        // String.valueOf writes a null message as the text "null".
        if (INSTANCE.debugEnabled) Log.v(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        if (INSTANCE.debugEnabled) Log.d(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        if (INSTANCE.debugEnabled) Log.i(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void error(String tag, Throwable throwable) {
        Log.e(tag, String.valueOf(throwable), throwable);
    }
}
