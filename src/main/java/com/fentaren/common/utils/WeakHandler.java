/*
 * Delivers messages on the main looper to a callback reached through create. release drops
 * everything still pending.
 */
package com.fentaren.common.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Main-thread Handler that holds its callback weakly, so a pending message doesn't keep a closed
 * screen alive.
 */
public class WeakHandler extends Handler {

    public interface HandlerCallback {
        void handleMessage(Message msg);
    }

    /**
     * The callback is held only weakly, so the caller must keep it reachable itself. Once it is
     * collected, messages are silently dropped.
     */
    private WeakReference<HandlerCallback> callback;

    public static WeakHandler create(HandlerCallback callback) {
        return new WeakHandler(callback);
    }

    private WeakHandler(HandlerCallback callback) {
        super(Looper.getMainLooper());
        this.callback = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        HandlerCallback target = callback.get();
        if (target != null) {
            target.handleMessage(msg);
        }
    }

    public void release() {
        // A null token removes every pending message and posted Runnable of this handler.
        removeCallbacksAndMessages(null);
        callback.clear();
    }
}
