/*
 * Measures a wall-clock interval in milliseconds between start and stop and hands it out once
 * through consumeElapsed, which then clears both times. A zero time means unset, so callers must
 * call start, then stop, before reading.
 */
package com.fentaren.common.analytics;

public class StopWatch {
    private long startTime = 0L;
    private long endTime = 0L;

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void start() {
        // Clears any earlier stop time first, so an old end value cannot pair with the new start.
        reset();
        startTime = currentTime();
    }

    public long currentTime() {
        return System.currentTimeMillis();
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void stop() {
        endTime = currentTime();
    }

    public void reset() {
        startTime = 0L;
        endTime = 0L;
    }

    /**
     * 返回开始到结束的毫秒数并重置；未开始或未结束时返回0
     */
    public int consumeElapsed() {
        // A start time of zero means start was never called or the watch was reset, so this
        // returns 0 even if stop was called.
        if(startTime == 0L) {
            return 0;
        } else {
            // Start at 1000 and stop at 1250 returns 250 and resets. A stop not later than the
            // start returns 0 and keeps both times.
            if(endTime > startTime) {
                int elapsed = (int)(endTime - startTime);
                reset();
                return elapsed;
            }
            return 0;
        }
    }
}
