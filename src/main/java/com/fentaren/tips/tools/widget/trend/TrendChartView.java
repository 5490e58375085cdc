/*
 * Shows the chart's six recorded pictures in one view. The row labels and the body scroll
 * vertically together, while the axis band, the selection band and the body scroll horizontally
 * together; the corner pictures stay fixed. Drag gestures move nowX and nowY, pinches change
 * scale, and both re-clamp the offsets through setNowX and setNowY. A tap goes to the chart's
 * onTouchSelect, and the view redraws when it reports a change. setChart must be called before the
 * view is sized, because onSizeChanged only forwards to a chart that is already set.
 */
package com.fentaren.tips.tools.widget.trend;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * Shows a BaseTrendChart's pictures: the row labels stay at the left and the axis and selection
 * bands at the top and bottom while the chart scrolls under them by dragging; pinching scales
 * the whole chart; a tap goes to the chart's selection.
 */
public class TrendChartView extends View {

    /**
     * The bounds of the pinch zoom; onScale clamps the product of all the scale factors into this
     * range.
     */
    private static final float MIN_SCALE = 0.5f;
    private static final float MAX_SCALE = 2f;

    private BaseTrendChart chart;
    /**
     * Scroll offsets in unscaled chart units, always between the most negative value that still
     * fills the view and 0.
     */
    private float nowX;
    private float nowY;
    private float scale = 1f;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;

    public TrendChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on the down event keeps the rest of the gesture coming to this
                // view, so scrolls and taps get detected.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // The distance is in screen pixels and is the old position minus the new one, so
                // it is divided by scale and subtracted to move the content with the finger.
                setNowX(nowX - distanceX / scale);
                setNowY(nowY - distanceY / scale);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // The offsets go over in screen pixels: the body starts at labelWidth + nowX and
                // topHeight + nowY, in chart units, times scale.
                if (chart != null && chart.prepared && chart.onTouchSelect(e, (chart.labelWidth + nowX) * scale,
                        (topHeight() + nowY) * scale, getWidth(), getHeight(), scale)) {
                    invalidate();
                }
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                // A new scale changes how much of the chart is visible, so the old offsets are
                // clamped again.
                setNowX(nowX);
                setNowY(nowY);
                return true;
            }
        });
    }

    void setChart(BaseTrendChart chart) {
        this.chart = chart;
    }

    public float getScale() {
        return scale;
    }

    /**
     * Scrolls the chart to this offset from its top, kept within the chart: the most negative
     * value shows its last rows.
     */
    public void setNowY(float y) {
        // Visible body height in chart units. With a height of 1000, scale 1 and bands of 40 and
        // 60, the body is 900. A content height of 2000 then allows nowY from -1100 to 0.
        float body = getHeight() / scale - topHeight() - bottomHeight();
        // If the content is shorter than the body, the lower bound is also 0, so the chart does
        // not scroll at all.
        nowY = Math.max(Math.min(0, body - contentHeight()), Math.min(0, y));
        invalidate();
    }

    private void setNowX(float x) {
        float body = getWidth() / scale - (chart == null ? 0 : chart.labelWidth);
        // Same clamp as setNowY, across the body's width beside the labels; with no chart, both
        // bounds are 0.
        nowX = Math.max(Math.min(0, body - (chart == null ? 0 : chart.chartPicture.getWidth())), Math.min(0, x));
        invalidate();
    }

    private int topHeight() {
        return chart == null ? 0 : chart.axisPicture.getHeight();
    }

    private int bottomHeight() {
        return chart == null ? 0 : chart.selectionPicture.getHeight();
    }

    private int contentHeight() {
        return chart == null ? 0 : chart.chartPicture.getHeight();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (chart != null) {
            chart.onSizeChanged(getContext(), w, h, scale);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees every event, even those the gesture detector also turns into
        // scrolls.
        scaleDetector.onTouchEvent(event);
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until the chart has recorded its pictures.
        if (chart == null || !chart.prepared) {
            return;
        }
        float width = getWidth() / scale;
        float height = getHeight() / scale;
        int label = chart.labelWidth;
        // Chart units after the canvas is scaled: the body fills the space between the top band
        // and bottomHeight above the view's bottom.
        float bottom = height - bottomHeight();
        canvas.save();
        canvas.scale(scale, scale);
        // The two scrolling body pictures go first, so the bands and corners drawn after them
        // cover any overflow at the edges.
        drawPicture(canvas, chart.rowLabelPicture, 0, topHeight() + nowY, 0, topHeight(), label, bottom);
        drawPicture(canvas, chart.chartPicture, label + nowX, topHeight() + nowY, label, topHeight(), width, bottom);
        drawPicture(canvas, chart.footerPicture, 0, 0, 0, 0, label, topHeight());
        drawPicture(canvas, chart.axisPicture, label + nowX, 0, label, 0, width, topHeight());
        drawPicture(canvas, chart.headerPicture, 0, bottom, 0, bottom, label, height);
        drawPicture(canvas, chart.selectionPicture, label + nowX, bottom, label, bottom, width, height);
        canvas.restore();
    }

    /**
     * Draws the picture with its top left at (x, y), clipped to the given area.
     */
    private static void drawPicture(Canvas canvas, Picture picture, float x, float y,
                                    float left, float top, float right, float bottom) {
        canvas.save();
        // The clip is set before translate, so left, top, right and bottom are in view coordinates
        // (after the scale), while x and y only move the picture inside the clip.
        canvas.clipRect(left, top, right, bottom);
        canvas.translate(x, y);
        canvas.drawPicture(picture);
        canvas.restore();
    }
}
