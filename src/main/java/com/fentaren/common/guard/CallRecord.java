/*
 * Tracks one name's passing calls so that repeats within a second can be dropped. Callers keep one
 * record per name and ask isFirstCall on each call.
 */
package com.fentaren.common.guard;

import android.os.SystemClock;

/**
 * A guarded call by name and the time the first call of its latest burst went through.
 */
public class CallRecord {
    /**
     * Calls of one name closer than this to the call that went through count as that same call.
     */
    private static final long WINDOW_MS = 1000;

    private final String name;
    /**
     * -1 means no call has passed yet, so the first call always goes through.
     */
    private long passedAt = -1;

    public CallRecord(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Whether a call made now still belongs to the first call, the one that went through less
     * than WINDOW_MS ago, and so is to be dropped. Otherwise this call goes through and opens a
     * new window.
     */
    public boolean isFirstCall() {
        // elapsedRealtime counts from boot and does not jump when the wall clock is changed.
        long now = SystemClock.elapsedRealtime();
        // Dropped calls don't move the window. Example: a call at 5000 ms passes; one at 5600 is
        // dropped (600 < 1000); one at 6000 passes, since 1000 is not below 1000, and the window
        // restarts at 6000.
        if (passedAt >= 0 && now - passedAt < WINDOW_MS) {
            return true;
        }
        passedAt = now;
        return false;
    }
}
