/*
 * Binds a delayed action to a view's touch stream, using a main-thread Handler as the timer.
 */
package com.fentaren.common.utils;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

/**
 * Long presses of a chosen length, longer than the system's: the action runs once the finger has
 * stayed down on the view for the whole time.
 */
public class LongPressUtils {

    /**
     * Runs the action when the view is held for millis; lifting the finger or leaving the view
     * before then cancels it. Taps still reach the view's click listener.
     */
    public static void bindLongPress(View view, final long millis, final Runnable action) {
        // One Handler per bound view, so the action always runs on the main thread.
        // setOnTouchListener replaces any touch listener the view had before.
        final Handler handler = new Handler(Looper.getMainLooper());
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        // Removes a still-pending run first, so a new press restarts the full
                        // delay rather than queuing a second run.
                        handler.removeCallbacks(action);
                        handler.postDelayed(action, millis);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Leaving the view's bounds cancels the action, and moving back in doesn't
                        // restart it; a new press is needed.
                        if (event.getX() < 0 || event.getY() < 0 || event.getX() > v.getWidth() || event.getY() > v.getHeight()) {
                            handler.removeCallbacks(action);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        handler.removeCallbacks(action);
                        break;
                    default:
                        break;
                }
                // Returning false leaves the event unconsumed, so the view's own press and click
                // handling still run.
                return false;
            }
        });
    }
}
