/*
 * Drives a LoopTextSwitcher on a timer. After start or startAfter, a Handler message fires every
 * interval milliseconds, steps the switcher forward or back according to direction, and schedules
 * the next message. stop sets the stopped flag and clears pending messages, and the handler checks
 * the flag before acting.
 */
package com.fentaren.common.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class Switcher {
    public static final int MSG_SWITCH = 0;
    private LoopTextSwitcher textSwitcher;
    /**
     * Delay in milliseconds between steps, 2000 by default. A change applies from the next
     * scheduled message.
     */
    private int interval = 2000;
    private SwitchHandler handler;
    private Context context;

    private Direction direction = Direction.NEXT;
    private boolean stopped;

    public Switcher(Context context) {
        this.context = context;
    }

    public Switcher(Context context, LoopTextSwitcher textSwitcher, int interval) {
        this.context = context;
        this.textSwitcher = textSwitcher;
        this.interval = interval;
    }

    public Switcher setInterval(int interval) {
        this.interval = interval;
        return this;
    }

    /**
     * Stops before swapping so that a pending tick does not step the new switcher. start must be
     * called again afterwards.
     */
    public Switcher setTextSwitcher(LoopTextSwitcher textSwitcher) {
        stop();
        this.textSwitcher = textSwitcher;
        return this;
    }

    public Switcher setDirection(Direction direction) {
        this.direction = direction;
        return this;
    }

    public int getCount() {
        if (textSwitcher != null) {
            return textSwitcher.getSwitcherCount();
        }
        return 0;
    }

    public void start() {
        startAfter(interval);
    }

    /**
     * Without a switcher this only clears stopped and schedules nothing. The handler is created
     * lazily on the first start and uses the calling thread's Looper.
     */
    public void startAfter(long delayMs) {
        stopped = false;
        if (textSwitcher != null) {
            if (handler == null) {
                handler = new SwitchHandler(this);
            }
            scheduleNext(delayMs);
        }
    }

    public boolean isStopped() {
        return stopped;
    }

    public void stop() {
        stopped = true;
        if (handler != null) handler.removeMessages(MSG_SWITCH);
    }

    public void next() {
        if (textSwitcher != null) {
            textSwitcher.next();
        }
    }

    public void previous() {
        if (textSwitcher != null) {
            textSwitcher.previous();
        }
    }

    /**
     * Removing first keeps at most one tick pending, so repeated start calls do not speed up
     * switching.
     */
    private void scheduleNext(long delayMs) {
        if (handler != null) {
            handler.removeMessages(MSG_SWITCH);
            handler.sendEmptyMessageDelayed(MSG_SWITCH, delayMs);
        }
    }

    /**
     * Holds the Switcher weakly so queued messages do not keep it alive. Once it has been
     * collected, messages are dropped.
     */
    private static class SwitchHandler extends Handler {
        private final WeakReference<Switcher> switcherRef;

        public SwitchHandler(Switcher switcher) {
            this.switcherRef = new WeakReference<>(switcher);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_SWITCH) {
                Switcher switcher = switcherRef.get();
                if (switcher != null && !switcher.stopped) {
                    if (switcher.direction == Direction.NEXT) {
                        switcher.next();
                    } else if (switcher.direction == Direction.PREVIOUS) {
                        switcher.previous();
                    }
                    switcher.scheduleNext(switcher.interval);
                }
            }
        }
    }

    public enum Direction {
        NEXT,
        PREVIOUS
    }

}
