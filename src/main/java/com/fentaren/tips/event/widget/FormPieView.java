/*
 * Draws a filled pie in which each IFormData slice sweeps an angle proportional to its trade
 * volume, in its own colour. setData replaces the slice list, then either redraws at once or runs
 * a 600 ms animator. The animator raises progress from 0 to 1, which scales every sweep so the
 * whole pie grows clockwise from the top. onDraw recomputes the total and the square bounds on
 * every frame.
 */
package com.fentaren.tips.event.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.fentaren.tips.event.entity.IFormData;

import java.util.ArrayList;
import java.util.List;

/**
 * A pie of slices sized by their volumes, each in its own colour, drawn clockwise from the top.
 */
public class FormPieView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    /**
     * An owned list that setData empties and refills, so callers keep their own list.
     */
    private final List<IFormData> slices = new ArrayList<>();
    /**
     * How much of the circle is drawn, 0 to 1; it grows while the pie animates in.
     */
    private float progress = 1f;

    public FormPieView(Context context) {
        this(context, null);
    }

    public FormPieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Shows these slices, growing round from the top when animate is set.
     */
    public void setData(List<IFormData> data, boolean animate) {
        slices.clear();
        if (data != null) {
            slices.addAll(data);
        }
        if (animate) {
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(600);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    progress = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animator.start();
        } else {
            // Without animation, progress is reset to 1 so the pie always draws whole.
            progress = 1f;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long total = 0;
        for (IFormData slice : slices) {
            // Negative volumes count as 0, so they neither shrink the total nor draw a slice.
            total += Math.max(0, slice.getTradeVolume());
        }
        // With no slices, or with all volumes zero, nothing is drawn; this also avoids dividing by
        // zero below.
        if (total == 0) {
            return;
        }
        // The pie fits the largest square inside the padding, centred on the longer axis. For
        // example, 200x100 with no padding gives size 100, left 50 and top 0.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        bounds.set(left, top, left + size, top + size);
        // In Canvas angles -90 points to the top, and positive sweeps run clockwise.
        float start = -90f;
        for (IFormData slice : slices) {
            // Volumes 30 and 10 at progress 1 sweep 270 and 90 degrees; at progress 0.5 they sweep
            // 135 and 45.
            float sweep = 360f * Math.max(0, slice.getTradeVolume()) / total * progress;
            paint.setColor(slice.getColorInt());
            canvas.drawArc(bounds, start, sweep, true, paint);
            start += sweep;
        }
    }
}
