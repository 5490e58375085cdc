/*
 * Holds what every trend chart shares: one paint, a scratch rect, pixel sizes, colours and the six
 * pictures that subclasses record. The constructor turns dp and sp sizes into pixels for the
 * device and hands the chart to its view. On a size change, onSizeChanged has every draw method
 * record its picture in a fixed order, then marks the chart prepared and updates the view's
 * accessibility text. Taps come back through onTouchSelect.
 */
package com.fentaren.tips.tools.widget.trend;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Picture;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import com.fentaren.tips.tools.entity.TrendData;

import java.util.ArrayList;

/**
 * The drawing of a trend chart, recorded into pictures that its TrendChartView lays out: the
 * corner cells (footer above the row labels, header beside the selection band), the axis labels
 * above the chart, the row labels (issues and statistics) to its left, the chart cells and the
 * selection band below it. Subclasses record each picture from their data; sizes and colours are
 * shared here.
 */
public abstract class BaseTrendChart {

    /**
     * Shared by every draw method, so each one sets the colour, size and style it needs before
     * drawing rather than relying on an earlier call.
     */
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Scratch bounds reused for each cell, so its value holds only within one drawing step.
     */
    protected final Rect rect = new Rect();
    /**
     * The pictures are reused for every recording rather than made anew.
     */
    protected final Picture headerPicture = new Picture();
    protected final Picture footerPicture = new Picture();
    protected final Picture axisPicture = new Picture();
    protected final Picture selectionPicture = new Picture();
    protected final Picture rowLabelPicture = new Picture();
    protected final Picture chartPicture = new Picture();
    /**
     * May be null; then no view receives the chart or its description.
     */
    protected TrendChartView chartView;
    /**
     * True once every picture has been recorded for the view's size.
     */
    protected boolean prepared;
    /**
     * On/off lengths of the dots of a chart's dotted lines; a chart sets them with its data.
     */
    protected float[] intervals;

    /**
     * All pixel sizes below are set once, in the constructor, from the display density.
     */
    protected final int labelWidth;
    protected final int rowHeight;
    protected final int labelRowHeight;
    protected final int cellWidth;
    protected final int gapWidth;
    protected final int separatorHeight;
    protected final int headerTopOffset;
    protected final float ballRadius;
    protected final float trendLineWidth;
    protected final float labelTextSize;
    protected final float titleTextSize;
    protected final float axisTextSize;
    protected final float chartTextSize;

    protected final int lineColor = Color.parseColor("#DDDDDD");
    protected final int labelTextColor = Color.parseColor("#333333");
    protected final int valueTextColor = Color.parseColor("#BBBBBB");
    protected final int evenLabelBackgroundColor = Color.parseColor("#F7F7F7");
    protected final int oddLabelBackgroundColor = Color.WHITE;
    protected final int evenRowBackgroundColor = Color.parseColor("#FBF8F1");
    protected final int oddRowBackgroundColor = Color.WHITE;
    protected final int footerBackgroundColor = Color.parseColor("#F2F2F2");
    protected final int axisBackgroundColor = Color.parseColor("#F2F2F2");
    protected final int redBallColor = Color.parseColor("#DD4A4A");
    protected final int blueBallColor = Color.parseColor("#3465A6");
    protected final int selectedRedColor = Color.parseColor("#DD4A4A");
    protected final int selectedBlueColor = Color.parseColor("#3465A6");
    protected final int unselectedStrokeColor = Color.parseColor("#CCCCCC");
    protected final int unselectedRedTextColor = Color.parseColor("#DD4A4A");
    protected final int unselectedBlueTextColor = Color.parseColor("#3465A6");
    protected final int firstStatTextColor = Color.parseColor("#8E44AD");
    protected final int avgBackgroundColor = Color.parseColor("#F4F9F0");
    protected final int avgTextColor = Color.parseColor("#27AE60");
    protected final int secondStatTextColor = Color.parseColor("#D35400");
    protected final int thirdStatBackgroundColor = Color.parseColor("#EEF3FA");
    protected final int thirdStatTextColor = Color.parseColor("#2980B9");

    public BaseTrendChart(Context context, TrendChartView view) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Example at density 2: labelWidth 128 px, rowHeight and cellWidth 48 px, gaps and offsets
        // 12 px, ball radius 20 px.
        labelWidth = Math.round(64 * metrics.density);
        rowHeight = Math.round(24 * metrics.density);
        labelRowHeight = rowHeight;
        // Cells are square: as wide as a row is high.
        cellWidth = rowHeight;
        gapWidth = Math.round(6 * metrics.density);
        separatorHeight = Math.round(6 * metrics.density);
        headerTopOffset = Math.round(6 * metrics.density);
        ballRadius = 10 * metrics.density;
        trendLineWidth = 1.5f * metrics.density;
        // Text sizes use scaledDensity, so they follow the user's font size setting; the other
        // sizes do not.
        labelTextSize = 11 * metrics.scaledDensity;
        titleTextSize = 13 * metrics.scaledDensity;
        axisTextSize = 11 * metrics.scaledDensity;
        chartTextSize = 11 * metrics.scaledDensity;
        chartView = view;
        if (view != null) {
            // The chart hands itself to the view as soon as it is built, before any data is set.
            view.setChart(this);
        }
    }

    /**
     * Shows the chart's rows for a play of the lottery; a chart keeps what it shows when the rows
     * are missing.
     */
    public abstract void setData(String mode, ArrayList<TrendData> data);

    /**
     * Whether the line through the drawn numbers is drawn.
     */
    public abstract void setShowTrend(boolean show);

    /**
     * Whether the cells of numbers not drawn show their omission counts.
     */
    public abstract void setShowValues(boolean show);

    /**
     * Records the corner cell beside the selection band.
     */
    public abstract void drawHeader();

    /**
     * Records the corner cell above the row labels.
     */
    public abstract void drawFooter();

    public abstract void drawAxisLabels();

    public abstract void drawSelectionMarkers();

    public abstract void drawDataRows();

    public abstract void drawChart();

    /**
     * What the chart shows, for accessibility; null for none.
     */
    protected abstract CharSequence getDescription();

    /**
     * A tap on the view; true when it changed the selection. offsetX is where the chart's first
     * column starts on the view.
     */
    public abstract boolean onTouchSelect(MotionEvent e, float offsetX, float offsetY, int viewWidth, int viewHeight, float scale);

    /**
     * Records every picture for the view's size and ratio.
     */
    public void onSizeChanged(Context ctx, int width, int height, float ratio) {
        // Corners first, then the axis labels and selection band, then the row labels and chart
        // cells. prepared turns true only after all six are recorded.
        drawFooter();
        drawHeader();
        drawAxisLabels();
        drawSelectionMarkers();
        drawDataRows();
        drawChart();
        prepared = true;
        if (chartView != null) {
            // A null description clears the view's accessibility text.
            chartView.setContentDescription(getDescription());
        }
    }

    /**
     * Draws the text centred in the rect.
     */
    protected void drawText(String text, Canvas canvas, Rect rect, Paint paint) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // ascent is negative and descent positive, so this centres the glyph box vertically. With
        // ascent -10 and descent 3, the baseline sits 3.5 px below the rect's centre.
        float baseline = rect.exactCenterY() - (metrics.ascent + metrics.descent) / 2;
        Paint.Align align = paint.getTextAlign();
        // Centre alignment is set for this one draw and the earlier alignment restored afterwards,
        // because the paint is shared.
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, rect.exactCenterX(), baseline, paint);
        paint.setTextAlign(align);
    }
}
