/*
 * Draws two balls on opposite sides of the view's centre at an angle taken from the wall clock,
 * and requests another frame on every draw while attached. startTime is reset on each attach, so
 * the turn restarts from angle 0.
 */
package com.fentaren.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * A loading mark: two balls of different colours circling their common centre while the view is
 * attached to a window.
 */
public class TwoBallRotationView extends View {

    private static final long TURN_MS = 1000;
    private static final int SIZE_DP = 48;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private long startTime;

    public TwoBallRotationView(Context context) {
        super(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 48 dp square, e.g. 144 px at density 3; resolveSize lets an exact or smaller
        // parent limit win.
        int size = (int) (SIZE_DP * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius is a quarter of the half-side and the orbit is the rest, so the balls reach
        // the edge: at 144 px, half-side 72, radius 18, orbit 54, outer edge 72.
        float radius = Math.min(cx, cy) / 4f;
        float orbit = Math.min(cx, cy) - radius;
        // Elapsed time modulo TURN_MS gives one full turn per second: 250 ms in gives angle π/2.
        double angle = 2 * Math.PI * ((System.currentTimeMillis() - startTime) % TURN_MS) / TURN_MS;
        float dx = (float) (orbit * Math.cos(angle));
        float dy = (float) (orbit * Math.sin(angle));
        paint.setColor(Color.parseColor("#F05B5B"));
        canvas.drawCircle(cx + dx, cy + dy, radius, paint);
        paint.setColor(Color.parseColor("#3A8EE6"));
        canvas.drawCircle(cx - dx, cy - dy, radius, paint);
        if (isAttachedToWindow()) {
            postInvalidateOnAnimation();
        }
    }
}
