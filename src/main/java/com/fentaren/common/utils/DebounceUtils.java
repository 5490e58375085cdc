/*
 * A single static time stamp serves every caller, so a call from one place can debounce another.
 * The clock is elapsedRealtime, which changes to the system time don't move.
 */
package com.fentaren.common.utils;

import android.os.SystemClock;

/**
 * Lets an action run at most once within an interval: a call that comes too soon after the last
 * one that ran is reported as debounced.
 */
public class DebounceUtils {

    private static long lastTime;
    private static boolean ran;

    /**
     * @return true when the last call that ran was less than intervalMillis ago; otherwise this
     * call runs and false is returned
     */
    public static synchronized boolean isDebounced(long intervalMillis) {
        long now = SystemClock.elapsedRealtime();
        // With an interval of 500 and a run at 1000, a call at 1300 is debounced and leaves
        // lastTime alone; a call at 1600 runs and sets lastTime to 1600.
        if (ran && now >= lastTime && now - lastTime < intervalMillis) {
            return true;
        }
        ran = true;
        lastTime = now;
        return false;
    }
}
