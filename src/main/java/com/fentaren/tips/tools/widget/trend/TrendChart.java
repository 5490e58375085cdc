/*
 * Records a red-and-blue number trend grid into several pictures inherited from BaseTrendChart: a
 * row-label column, a header, a footer, an axis row, a selection-marker row and the main chart
 * body. setData stores the rows, picks the red/blue column counts for the mode, builds the blue
 * trend path and clears selections, then onSizeChanged hands the re-recording work to the base
 * class. Every draw method reuses the shared paint and rect fields, so each one sets style, color
 * and bounds before drawing. The last four data rows are summary rows drawn below a separator band
 * of separatorHeight. Touches on the bottom row toggle 0-based red or blue selections and report
 * both sets to the listener.
 */
package com.fentaren.tips.tools.widget.trend;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.fentaren.common.log.Logger;
import com.fentaren.tips.tools.entity.TrendData;

import java.util.ArrayList;
import java.util.TreeSet;

/**
 * 走势图
 */
public class TrendChart extends BaseTrendChart {
    @Override
    public void drawDataRows() {
        // The last four rows are treated as summary rows and indexed from size - 4, so fewer than
        // four rows would give negative indices.
        if ((data == null) || data.size() < 4) {
            return;
        }
        // The picture height is every label row plus one separator band; for example, 10 rows at
        // labelRowHeight 40 with separatorHeight 20 give 10*40+20 = 420.
        Canvas canvas = rowLabelPicture.beginRecording(labelWidth, labelRowHeight * data.size() + separatorHeight);

        paint.setStyle(Paint.Style.FILL);

        int size = data.size();
        for (int i = 0; i < size; i++) {
            int top = i * labelRowHeight;
            // The first summary row also draws the white separator band with a line at its top and
            // bottom, then moves its own label rect below the band. For example, with size 10 the
            // band for row 6 spans 240–260 and the label spans 260–300.
            if (i == size - 4) {
                rect.set(0, i * labelRowHeight, labelWidth, labelRowHeight * i + separatorHeight);
                paint.setColor(Color.WHITE);
                canvas.drawRect(rect, paint);
                paint.setColor(lineColor);
                canvas.drawLine(0, top, labelWidth, top, paint);
                canvas.drawLine(0, top + separatorHeight - 1, labelWidth, top + separatorHeight - 1, paint);
                rect.set(0, top + separatorHeight, labelWidth, i * labelRowHeight + labelRowHeight + separatorHeight);
            } else if (i > size - 4) {
                rect.set(0, top + separatorHeight, labelWidth, i * labelRowHeight + labelRowHeight + separatorHeight);
            } else {
                rect.set(0, top, labelWidth, top + labelRowHeight);
            }
            String txt = "";
            String type = data.get(i).getType();
            // Detail rows show their pid on backgrounds that alternate by index parity; summary
            // row types only choose a background and text color.
            if (type.equals("row")) {
                txt = data.get(i).getPid();
                if (i % 2 == 0) {
                    paint.setColor(evenLabelBackgroundColor);
                } else {
                    paint.setColor(oddLabelBackgroundColor);
                }
                canvas.drawRect(rect, paint);
                paint.setColor(labelTextColor);
            } else if (type.equals("")) {
                txt = "";
                paint.setColor(Color.WHITE);
                canvas.drawRect(rect, paint);
                paint.setColor(firstStatTextColor);
            } else if (type.equals("avg")) {
                txt = "";
                paint.setColor(avgBackgroundColor);
                canvas.drawRect(rect, paint);
                paint.setColor(avgTextColor);
            } else if (type.equals("")) {
                txt = "";
                paint.setColor(Color.WHITE);
                canvas.drawRect(rect, paint);
                paint.setColor(secondStatTextColor);
            } else if (type.equals("")) {
                txt = "";
                paint.setColor(thirdStatBackgroundColor);
                canvas.drawRect(rect, paint);
                paint.setColor(thirdStatTextColor);
            }

            // The text size is set on every pass because the shared paint may have been changed by
            // other draw methods.
            paint.setTextSize(labelTextSize);
            drawText(txt, canvas, rect, paint);

        }

        rowLabelPicture.endRecording();
    }

    @Override
    protected CharSequence getDescription() {
        return null;
    }

    @Override
    public void drawHeader() {
        // The header is as tall as the selection-marker picture (rowHeight + headerTopOffset), so
        // the two line up side by side.
        int headHeight = rowHeight + headerTopOffset;
        Canvas canvas = headerPicture.beginRecording(labelWidth, headHeight);

        paint.setStyle(Paint.Style.FILL);

        paint.setColor(Color.WHITE);
        rect.set(0, 0, labelWidth, headHeight);
        canvas.drawRect(rect, paint);

        paint.setColor(lineColor);
        // This thin line at y = 2 matches the one drawMarkers draws across the grid width.
        canvas.drawLine(0, 2, labelWidth, 2, paint);

        paint.setColor(Color.BLACK);
        paint.setTextSize(titleTextSize);
        rect.set(0, headerTopOffset, labelWidth, headHeight);
        drawText("", canvas, rect, paint);

        headerPicture.endRecording();
    }

    @Override
    public void drawFooter() {
        // The footer is rowHeight tall, the same as the axis-label picture beside it.
        int footHeight = rowHeight;
        Canvas canvas = footerPicture.beginRecording(labelWidth, footHeight);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(footerBackgroundColor);
        rect.set(0, 0, labelWidth, footHeight);
        canvas.drawRect(rect, paint);

        paint.setColor(labelTextColor);
        paint.setTextSize(titleTextSize);
        drawText("", canvas, rect, paint);

        footerPicture.endRecording();
    }

    @Override
    public void drawAxisLabels() {
        // The grid width is every red and blue column plus the gap between the groups; for
        // example, 33+16 columns at cellWidth 30 with gapWidth 10 give 1480.
        int width = cellWidth * (redCount + blueCount) + gapWidth;
        int height = rowHeight;
        Canvas canvas = axisPicture.beginRecording(width, height);

        rect.set(0, 0, width, height);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(axisBackgroundColor);
        canvas.drawRect(rect, paint);

        paint.setColor(Color.WHITE);
        // The gap between the red and blue groups is repainted white over the axis background.
        rect.set(redCount * cellWidth, 0, redCount * cellWidth + gapWidth, height);
        canvas.drawRect(rect, paint);

        paint.setTextSize(axisTextSize);
        // Red labels count from 1; the line at i*cellWidth is the right edge of column i, and its
        // text rect spans the cell to its left.
        for (int i = 1; i <= redCount; i++) {
            int left = i * cellWidth;
            paint.setColor(lineColor);
            canvas.drawLine(left, 0, left, height, paint);

            rect.set(left - cellWidth, 0, left, height);

            paint.setColor(labelTextColor);

            // The prefix depends on whether the number is at most singleDigitLimit (9); for
            // example, 9 takes the first branch and 10 takes the second.
            drawText((i <= singleDigitLimit ? "" : "") + i, canvas, rect, paint);
        }

        for (int i = 0; i < blueCount; i++) {
            paint.setColor(lineColor);

            // Blue columns sit after every red column plus gapWidth, and the line here is their
            // left edge.
            int left = (i + redCount) * cellWidth + gapWidth;
            canvas.drawLine(left, 0, left, height, paint);

            rect.set(left, 0, left + cellWidth, height);

            paint.setColor(labelTextColor);
            // i is 0-based here, so i < singleDigitLimit selects the same labels 1–9 as the red
            // loop.
            drawText((i < singleDigitLimit ? "" : "") + (i + 1), canvas, rect, paint);
        }

        axisPicture.endRecording();

    }

    @Override
    public void drawSelectionMarkers() {
        int width = cellWidth * (redCount + blueCount) + gapWidth;
        int height = rowHeight + headerTopOffset;
        Canvas canvas = selectionPicture.beginRecording(width, height);

        rect.set(0, 0, width, height);

        paint.setStyle(Paint.Style.FILL);

        paint.setColor(Color.WHITE);
        canvas.drawRect(rect, paint);

        paint.setColor(lineColor);
        canvas.drawLine(0, 2, width, 2, paint);

        paint.setTextSize(axisTextSize);

        // The loop is 1-based for drawing, but the selection sets hold 0-based indices, hence
        // contains(i - 1).
        for (int i = 1; i <= redCount; i++) {
            rect.set((i - 1) * cellWidth, headerTopOffset, i * cellWidth, height);

            // A selected ball is a filled circle with white text; an unselected one is a stroked
            // outline, and the style is reset to FILL before its text is drawn.
            if (selectedRed.contains(i - 1)) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(selectedRedColor);

                canvas.drawCircle(rect.exactCenterX(), rect.centerY(), ballRadius, paint);
                paint.setColor(Color.WHITE);
            } else {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(unselectedStrokeColor);

                canvas.drawCircle(rect.exactCenterX(), rect.centerY(), ballRadius, paint);
                paint.setColor(unselectedRedTextColor);
                paint.setStyle(Paint.Style.FILL);
            }

            drawText((i <= singleDigitLimit ? "" : "") + i, canvas, rect, paint);
        }

        for (int i = 1; i <= blueCount; i++) {
            // Blue cells are offset by gapWidth and by all redCount red columns, the same layout
            // onTouchSelect inverts.
            rect.set(gapWidth + (redCount + i - 1) * cellWidth, headerTopOffset, gapWidth + (redCount + i) * cellWidth, height);

            if (selectedBlue.contains(i - 1)) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(selectedBlueColor);
                canvas.drawCircle(rect.exactCenterX(), rect.centerY(), ballRadius, paint);
                paint.setColor(Color.WHITE);
            } else {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(unselectedStrokeColor);
                canvas.drawCircle(rect.exactCenterX(), rect.centerY(), ballRadius, paint);
                paint.setColor(unselectedBlueTextColor);
                paint.setStyle(Paint.Style.FILL);
            }

            drawText((i <= singleDigitLimit ? "" : "") + i, canvas, rect, paint);
        }

        selectionPicture.endRecording();
    }

    @Override
    public void drawChart() {
        final int width = cellWidth * (redCount + blueCount) + gapWidth;
        // The picture height is sized with labelRowHeight, so it matches the label column's
        // recording.
        final int height = labelRowHeight * data.size() + separatorHeight;

        Canvas canvas = chartPicture.beginRecording(width, height);
        paint.setTextSize(chartTextSize);
        paint.setStyle(Paint.Style.FILL);

        /**
         * 整体区域绘制
         */
        final int cols = redCount + blueCount;
        int rows = data.size();
        final int rw = cellWidth;
        // The loop also runs i == rows, but that pass draws nothing. Rows before rows - 4
        // alternate backgrounds with a top line; summary rows are shifted down by separatorHeight
        // and colored by their position among the last three.
        for (int i = 0; i <= rows; i++) {
            int top = rowHeight * i;
            if (i != rows) {
                if (i < rows - 4) {
                    this.rect.set(0, top, width, top + rowHeight);
                    if (i % 2 == 0) {
                        paint.setColor(evenRowBackgroundColor);
                    } else {
                        paint.setColor(oddRowBackgroundColor);
                    }
                    canvas.drawRect(this.rect, paint);
                    paint.setColor(lineColor);
                    canvas.drawLine(0, top, width, top, paint);
                } else {
                    this.rect.set(0, top + separatorHeight, width, top + separatorHeight + rowHeight);
                    if (i == rows - 3) {
                        paint.setColor(avgBackgroundColor);
                    } else if (i == rows - 1) {
                        paint.setColor(thirdStatBackgroundColor);
                    } else {
                        paint.setColor(Color.WHITE);
                    }
                    canvas.drawRect(this.rect, paint);
                }
            }
        }

        // The vertical grid lines are drawn to data.size() * cellWidth.
        final int chartH = data.size() * rw;
        for (int i = 0; i <= cols; i++) {
            int left = i * rw;
            // At the boundary column a white gap of gapWidth is painted with lines on both edges;
            // every blue column line after it is shifted right by gapWidth. For example, with
            // cellWidth 30, redCount 33 and gapWidth 10, the gap spans 990–1000 and the next line
            // is at 1030.
            if (i == redCount) {
                //蓝球区域向右挪 gapWidth
                paint.setColor(Color.WHITE);
                this.rect.set(left, 0, left + gapWidth, chartH);
                canvas.drawRect(this.rect, paint);

                paint.setColor(lineColor);
                canvas.drawLine(left, 0, left, chartH, paint);
                canvas.drawLine(left + gapWidth, 0, left + gapWidth, chartH, paint);
            } else if (i < redCount) {
                paint.setColor(lineColor);
                canvas.drawLine(left, 0, left, chartH, paint);
            } else {
                paint.setColor(lineColor);
                canvas.drawLine(left + gapWidth, 0, left + gapWidth, chartH, paint);
            }
        }
        final int usize = data.size();
        // The separator band is painted after the row backgrounds and column lines, so it covers
        // them above the first summary row.
        int utop = (usize - 4) * rowHeight;
        paint.setColor(Color.WHITE);
        this.rect.set(0, utop, width, utop + separatorHeight);
        canvas.drawRect(this.rect, paint);
        paint.setColor(lineColor);
        canvas.drawLine(0, utop, width, utop, paint);
        canvas.drawLine(0, utop + separatorHeight - 1, width, utop + separatorHeight - 1, paint);

        // The trend path built in setData is stroked only in the mode that builds it and only
        // while showTrend is on; the style is restored to FILL for the balls that follow.
        if ("".equals(mode) && showTrend) {

            paint.setColor(blueBallColor);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(trendLineWidth);

            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
        }
        /*
         * 整体区域中的 球绘制
         */
        int size = data.size();
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < size; i++) {
            TrendData hashItem = data.get(i);

            String red = hashItem.getRed();
            String blue = hashItem.getBlue();
            // Each piece of the split red or blue string maps to one column j in this row.
            String[] rs = red.split("");
            String[] bs = blue.split("");

            String txt = "";
            int top = i * rowHeight;
            // Summary rows are pushed below the separator band, the same as in the label column.
            if (i >= size - 4) {
                top += separatorHeight;
            }
            for (int j = 0; j < rs.length; j++) {
                // This local alias is the shared rect field, and the blue loop below keeps using
                // the same object through the field.
                final Rect rect = this.rect;
                rect.set(j * rw, top, (j + 1) * rw, top + rowHeight);
                String type = hashItem.getType();

                if ("row".equals(type)) {
                    // A matching piece draws a filled ball numbered j + 1; any other piece is
                    // shown as its raw text only while showValues is on.
                    if (rs[j].equals("")) {
                        paint.setColor(redBallColor);

                        canvas.drawCircle(this.rect.exactCenterX(), this.rect.centerY(), ballRadius, paint);
                        paint.setColor(Color.WHITE);
                        txt = (j < singleDigitLimit ? "" : "") + (j + 1);
                        drawText(txt, canvas, this.rect, paint);
                    } else {
                        if (showValues) {
                            paint.setColor(valueTextColor);
                            drawText(rs[j], canvas, this.rect, paint);
                        }
                    }
                } else {
                    // In summary rows every piece is drawn as text, colored by row type, with
                    // black for any type not listed.
                    if (type.equals("")) {
                        paint.setColor(firstStatTextColor);
                    } else if (type.equals("avg")) {
                        paint.setColor(avgTextColor);
                    } else if (type.equals("")) {
                        paint.setColor(secondStatTextColor);
                    } else if (type.equals("")) {
                        paint.setColor(thirdStatTextColor);
                    } else {
                        paint.setColor(Color.BLACK);
                    }

                    drawText(rs[j], canvas, this.rect, paint);
                }
            }

            for (int j = 0; j < bs.length; j++) {
                // Blue cells start after rs.length red cells plus gapWidth, so the red string's
                // piece count sets where blue begins.
                rect.set((j + rs.length) * rw + gapWidth, top, (j + 1 + rs.length) * rw + gapWidth, top + rowHeight);
                String type = hashItem.getType();
                if ("row".equals(type)) {
                    if (bs[j].equals("")) {
                        paint.setColor(blueBallColor);

                        canvas.drawCircle(this.rect.exactCenterX(), this.rect.centerY(), ballRadius, paint);
                        paint.setColor(Color.WHITE);
                        txt = (j < singleDigitLimit ? "" : "") + (j + 1);
                        drawText(txt, canvas, this.rect, paint);
                    } else {
                        if (showValues) {
                            paint.setColor(valueTextColor);
                            drawText(bs[j], canvas, this.rect, paint);
                        }
                    }
                } else {
                    if (type.equals("")) {
                        paint.setColor(firstStatTextColor);
                    } else if (type.equals("avg")) {
                        paint.setColor(avgTextColor);
                    } else if (type.equals("")) {
                        paint.setColor(secondStatTextColor);
                    } else if (type.equals("")) {
                        paint.setColor(thirdStatTextColor);
                    } else {
                        paint.setColor(Color.BLACK);
                    }

                    drawText(bs[j], canvas, this.rect, paint);
                }
            }
        }

        chartPicture.endRecording();
    }

    /**
     * The column counts start at the default 33 red and 16 blue, and setData switches them between
     * the default and alternate pairs by mode.
     */
    private int redCount = 33;
    final int defaultRedCount = 33;
    final int defaultBlueCount = 16;

    final int altRedCount = 35;
    final int altBlueCount = 12;

    private int blueCount = 16;

    final int singleDigitLimit = 9;

    private String mode;

    /**
     * The rows are read by every draw method and by onSizeChanged, which skips recording when
     * there are fewer than four.
     */
    protected ArrayList<TrendData> data;

    protected boolean showTrend = true;

    protected boolean showValues = true;

    /**
     * Each set holds 0-based column indices toggled by onTouchSelect, and they are cleared on each
     * setData call.
     */
    private TreeSet<Integer> selectedRed = new TreeSet<Integer>();
    private TreeSet<Integer> selectedBlue = new TreeSet<Integer>();

    private SelectionListener listener;

    /**
     * The path is rebuilt in setData and stroked by drawChart.
     */
    private Path path = new Path();

    final private static String TAG = "DDTrendChart";

    @Override
    public boolean onTouchSelect(MotionEvent e, float offsetX, float offsetY, int viewWidth, int viewHeight, float scale) {
        // Only touches in the bottom rowHeight band of the view and right of the scaled label
        // column count as selections; any other touch returns false.
        if (e.getY() <= viewHeight - rowHeight * scale || e.getX() <= labelWidth * scale) {
            return false;
        }

        // The column index is the touch x minus offsetX divided by the scaled cell width; for
        // example, at scale 1 with cellWidth 30 and offsetX 0, x = 95 gives index 3.
        int red = (int) ((e.getX() - offsetX) / (cellWidth * scale));

        if (red < redCount) {
            if (selectedRed.contains(red)) {
                selectedRed.remove(red);
            } else {
                selectedRed.add(red);
            }

            if (listener != null) {
                // The listener receives the live selection sets themselves.
                listener.onSelectionChanged(selectedRed, selectedBlue);
            }
        } else {
            // Blue indices also remove the scaled gap and the red columns; for example, x = 1135
            // with gapWidth 10 gives (1135 - 10) / 30 = 37, minus 33 is 4.
            int blue = (int) ((e.getX() - offsetX - gapWidth * scale) / (cellWidth * scale)) - redCount;
            if (selectedBlue.contains(blue)) {
                selectedBlue.remove(blue);
            } else {
                selectedBlue.add(blue);
            }

            if (listener != null) {
                listener.onSelectionChanged(selectedRed, selectedBlue);
            }
        }
        // The marker picture is only re-recorded once the base class reports it is prepared.
        if (prepared) {
            drawSelectionMarkers();
        }
        return true;
    }

    public void setShowTrend(boolean bshow) {
        // The chart is re-recorded only when the flag actually changes, and only if data exists,
        // because drawChart reads data.size().
        if (showTrend != bshow) {
            showTrend = bshow;
            if (data != null) {
                drawChart();
            }
            if (chartView != null) {
                chartView.invalidate();
            }
        }
    }

    public void setShowValues(boolean bshow) {
        if (showValues != bshow) {
            showValues = bshow;
            if (data != null) {
                drawChart();
            }
            if (chartView != null) {
                chartView.invalidate();
            }
        }
    }

    public void setSelectionListener(SelectionListener listener) {
        this.listener = listener;
    }

    public interface SelectionListener {
        void onSelectionChanged(TreeSet<Integer> redSelection, TreeSet<Integer> blueSelection);
    }

    /**
     * Null or empty input is logged and ignored, so the previous data, mode and selections stay in
     * place.
     */
    public void setData(String mode, ArrayList<TrendData> data) {
        if (data == null || data.size() == 0) {
            Logger.log(TAG, "data is null or size = 0");
            return;
        }

        // The mode is normalized before it is stored.
        if (!"".equals(mode) && !"".equals(mode)) {
            mode = "";
        }

        this.mode = mode;
        this.data = data;
        this.selectedBlue.clear();
        this.selectedRed.clear();

        path.reset();
        // The base-class intervals field is reset to {0, 2} on every data load.
        this.intervals = new float[]{0, 2};

        if ("".equals(this.mode)) {
            redCount = defaultRedCount;
            blueCount = defaultBlueCount;
            for (int i = 0; i < data.size(); i++) {
                TrendData post = data.get(i);
                if ("row".equals(post.getType())) {

                    String blue = post.getBlue();
                    String[] bs = blue.split("");
                    for (int j = 0; j < bs.length; j++) {
                        if (bs[j].equals("")) {
                            // Each matching blue piece becomes a path point at the center of its
                            // cell, offset by the gap; for example, with gapWidth 10, cellWidth
                            // 30, redCount 33 and j = 4, x = 10 + 37.5*30 = 1135. The path starts
                            // at row 0 and joins the later rows with lines.
                            float x = gapWidth + ((float) redCount + 0.5f + j) * cellWidth;
                            float y = (i + 0.5f) * rowHeight;
                            if (i == 0) {
                                path.moveTo(x, y);
                            } else {
                                path.lineTo(x, y);
                            }
                        }
                    }
                }
            }
        } else if ("".equals(this.mode)) {
            redCount = altRedCount;
            blueCount = altBlueCount;
        }

        // Re-running onSizeChanged with the view's current size re-records the pictures for the
        // new data and column counts.
        if (chartView != null) {
            this.onSizeChanged(chartView.getContext(), chartView.getWidth(), chartView.getHeight(), chartView.getScale());
            chartView.invalidate();
        }

        // The listener is told about the now-empty selections.
        if (listener != null) {
            listener.onSelectionChanged(selectedRed, selectedBlue);
        }
    }

    public TrendChart(Context context, TrendChartView view) {
        super(context, view);
        // Every text drawn by this chart uses this center alignment, since no draw method here
        // changes it.
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void onSizeChanged(Context ctx, int width, int height, float ratio) {
        // A zero-size view or fewer than four rows skips the base-class recording, matching the
        // guard in drawDataRows.
        if (width == 0 || height == 0 || data == null || data.size() < 4) {
            return;
        }

        super.onSizeChanged(ctx, width, height, ratio);

        if (chartView != null) {
            // After recording, the view's vertical position is set from the recorded label
            // column's height, negated.
            chartView.setNowY(-rowLabelPicture.getHeight());
        }
    }
}
