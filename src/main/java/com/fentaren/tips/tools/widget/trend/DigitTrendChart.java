/*
 * Draws the trend table of digit lotteries into the inherited pictures: every red value of a row
 * is one cell, and each run of ten cells is a group for one position. setData fixes the column
 * count from the first row, and the draw methods then lay the columns out with columnLeft, adding
 * a gap between groups. drawChart builds the trend path from the draw rows before painting the
 * cells over it. onTouchSelect maps a tap in the bottom band to a column, toggles it in the
 * selection and redraws the markers.
 */
package com.fentaren.tips.tools.widget.trend;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;

import com.fentaren.tips.tools.entity.TrendData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.TreeSet;

/**
 * 走势图 of the three-digit lotteries (福彩3D, 排列三): the red values of a row hold ten cells
 * (digits 0 to 9) per position, so 直选 shows the 百位, 十位 and 个位 groups side by side and 组选
 * one group of the digits drawn in any position. The row labels, corner cells and settings are
 * those of TrendChart.
 */
public class DigitTrendChart extends TrendChart {

    /**
     * Cells per group, one for each digit; also the divisor that maps a column to its group and
     * its digit (column % DIGITS).
     */
    private static final int DIGITS = 10;

    /**
     * Cell count of a row, taken from the first row of the last non-empty data set; it stays at
     * one group until data arrives.
     */
    private int columns = DIGITS;
    /**
     * Columns the user tapped in the selection band, kept as absolute column indices, so column 13
     * is digit 3 of the second group.
     */
    private final TreeSet<Integer> selected = new TreeSet<>();
    /**
     * Shared by all groups; each segment is added as its own moveTo/lineTo pair, so the groups'
     * lines never join one another.
     */
    private final Path trendPath = new Path();

    public DigitTrendChart(Context context, TrendChartView view) {
        super(context, view);
    }

    @Override
    public void setData(String mode, ArrayList<TrendData> data) {
        // Null or empty data keeps the old column count and selection. New data clears the
        // selection, because its column indices may stand for other digits.
        if (data != null && !data.isEmpty()) {
            // Three positions of ten give 30 values and so three groups; a 组选 row of ten values
            // gives one.
            columns = data.get(0).getRed().split(",").length;
            selected.clear();
        }
        super.setData(mode, data);
    }

    private int groups() {
        // Integer division, so 30 columns give 3 groups. Fewer than ten columns still count as one
        // group, so chartWidth never subtracts a gap.
        return Math.max(1, columns / DIGITS);
    }

    private int chartWidth() {
        // With cellWidth 40, gapWidth 10 and 30 columns, this gives 30 * 40 + 2 * 10 = 1220.
        return columns * cellWidth + (groups() - 1) * gapWidth;
    }

    /**
     * Left edge of a column: each group of ten after the first starts a gap further right.
     */
    private int columnLeft(int column) {
        // With cellWidth 40 and gapWidth 10, column 23 starts at 23 * 40 + 2 * 10 = 940, after the
        // two gaps before group 2.
        return column * cellWidth + column / DIGITS * gapWidth;
    }

    private int groupColor(int column) {
        // Groups alternate colours: columns 0–9 and 20–29 take redBallColor, and columns 10–19
        // take blueBallColor.
        return column / DIGITS % 2 == 0 ? redBallColor : blueBallColor;
    }

    @Override
    public void drawAxisLabels() {
        // One row high, and as wide as the chart so it scrolls along with it.
        Canvas canvas = axisPicture.beginRecording(chartWidth(), rowHeight);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(axisBackgroundColor);
        rect.set(0, 0, chartWidth(), rowHeight);
        canvas.drawRect(rect, paint);
        paint.setTextSize(axisTextSize);
        for (int i = 0; i < columns; i++) {
            int left = columnLeft(i);
            paint.setColor(lineColor);
            canvas.drawLine(left, 0, left, rowHeight, paint);
            rect.set(left, 0, left + cellWidth, rowHeight);
            paint.setColor(labelTextColor);
            // The label restarts at 0 in each group, so every position reads 0 to 9.
            drawText(String.valueOf(i % DIGITS), canvas, rect, paint);
        }
        axisPicture.endRecording();
    }

    @Override
    public void drawSelectionMarkers() {
        // The picture is taller than one row by headerTopOffset, leaving room above the balls for
        // the line drawn at y = 2.
        int height = rowHeight + headerTopOffset;
        Canvas canvas = selectionPicture.beginRecording(chartWidth(), height);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        rect.set(0, 0, chartWidth(), height);
        canvas.drawRect(rect, paint);
        paint.setColor(lineColor);
        canvas.drawLine(0, 2, chartWidth(), 2, paint);
        paint.setTextSize(axisTextSize);
        for (int i = 0; i < columns; i++) {
            rect.set(columnLeft(i), headerTopOffset, columnLeft(i) + cellWidth, height);
            boolean isSelected = selected.contains(i);
            // A selected ball is filled in its group colour with a white digit. An unselected one
            // is only outlined, with its digit in the group colour.
            paint.setStyle(isSelected ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setColor(isSelected ? groupColor(i) : unselectedStrokeColor);
            canvas.drawCircle(rect.exactCenterX(), rect.centerY(), ballRadius, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(isSelected ? Color.WHITE : groupColor(i));
            drawText(String.valueOf(i % DIGITS), canvas, rect, paint);
        }
        selectionPicture.endRecording();
    }

    @Override
    public void drawChart() {
        int rows = data.size();
        // The extra separatorHeight matches rowTop, which pushes every statistic row down by that
        // much.
        Canvas canvas = chartPicture.beginRecording(chartWidth(), rowHeight * rows + separatorHeight);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(chartTextSize);
        trendPath.reset();
        // Holds an (x, y) pair per group. The -1 fill means "no point yet", so the first hit of
        // each group starts its line without drawing a segment.
        float[] lastPoints = new float[groups() * 2];
        Arrays.fill(lastPoints, -1);
        for (int i = 0; i < rows; i++) {
            TrendData row = data.get(i);
            int top = rowTop(row, i);
            rect.set(0, top, chartWidth(), top + rowHeight);
            paint.setColor(rowBackground(row.getType(), i));
            canvas.drawRect(rect, paint);
            paint.setColor(lineColor);
            canvas.drawLine(0, top, chartWidth(), top, paint);
            if ("row".equals(row.getType())) {
                // Only draw rows feed the line; statistic rows below the separator are skipped.
                addTrendPoints(row.getRed().split(","), top, lastPoints);
            }
        }
        // Runs only after all backgrounds are drawn, so the white strips cut every row's
        // background and grid line at the group boundaries. With one group there are no strips.
        for (int g = 1; g < groups(); g++) {
            // This is the left edge of the gap just before group g: columnLeft of the group's
            // first column, minus one gap.
            int left = columnLeft(g * DIGITS) - gapWidth;
            paint.setColor(Color.WHITE);
            rect.set(left, 0, left + gapWidth, rowHeight * rows + separatorHeight);
            canvas.drawRect(rect, paint);
        }
        if (showTrend) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(trendLineWidth);
            paint.setStrokeCap(Paint.Cap.ROUND);
            // The dash, round cap and STROKE style all live on the shared paint. They are reset
            // right after drawing, because the cell pass below needs a plain fill.
            paint.setPathEffect(new DashPathEffect(intervals, 0));
            paint.setColor(labelTextColor);
            canvas.drawPath(trendPath, paint);
            paint.setPathEffect(null);
            paint.setStrokeCap(Paint.Cap.BUTT);
            paint.setStyle(Paint.Style.FILL);
        }
        // The cells go over the line, so the drawn digits stay readable.
        for (int i = 0; i < rows; i++) {
            TrendData row = data.get(i);
            boolean isDraw = "row".equals(row.getType());
            int top = rowTop(row, i);
            String[] cells = row.getRed().split(",");
            // Stops at columns as well, so a row with more values than the first row does not draw
            // past the picture's width.
            for (int j = 0; j < cells.length && j < columns; j++) {
                rect.set(columnLeft(j), top, columnLeft(j) + cellWidth, top + rowHeight);
                // In a draw row, the value "0" marks the drawn digit: it gets a ball in the group
                // colour with the digit in white, as in the selection band.
                if (isDraw && "0".equals(cells[j])) {
                    paint.setColor(groupColor(j));
                    canvas.drawCircle(rect.exactCenterX(), rect.centerY(), ballRadius, paint);
                    paint.setColor(Color.WHITE);
                    drawText(String.valueOf(j % DIGITS), canvas, rect, paint);
                } else if (!isDraw || showValues) {
                    paint.setColor(isDraw ? valueTextColor : statTextColor(row.getType()));
                    drawText(cells[j], canvas, rect, paint);
                }
            }
        }
        chartPicture.endRecording();
    }

    /**
     * The statistic rows sit below the draws, past a separator.
     */
    private int rowTop(TrendData row, int index) {
        // With rowHeight 40 and separatorHeight 20, a statistic row at index 5 starts at 5 * 40 +
        // 20 = 220, while a draw row at index 5 starts at 200.
        return index * rowHeight + ("row".equals(row.getType()) ? 0 : separatorHeight);
    }

    /**
     * Extends each group's line from its last point (x, y pairs, -1 for none) to the digit drawn
     * in it on this row; a group with more than one digit drawn (组选) has no line.
     */
    private void addTrendPoints(String[] cells, int top, float[] lastPoints) {
        for (int g = 0; g < groups(); g++) {
            int hit = -1;
            for (int j = g * DIGITS; j < (g + 1) * DIGITS && j < cells.length; j++) {
                if ("0".equals(cells[j])) {
                    // The first "0" in the group stores its column. A second one turns hit into
                    // -2, which is then skipped like a group with no hit.
                    hit = hit == -1 ? j : -2;
                }
            }
            if (hit < 0) {
                // A skipped row leaves lastPoints as it was, so the next hit in that group is
                // joined straight to the last one, across the gap.
                continue;
            }
            // The ball centre. If group 1's hit is column 13, x = columnLeft(13) + cellWidth / 2.
            // x is always at least cellWidth / 2, so it never matches the -1 mark.
            float x = columnLeft(hit) + cellWidth / 2f;
            float y = top + rowHeight / 2f;
            if (lastPoints[g * 2] >= 0) {
                trendPath.moveTo(lastPoints[g * 2], lastPoints[g * 2 + 1]);
                trendPath.lineTo(x, y);
            }
            lastPoints[g * 2] = x;
            lastPoints[g * 2 + 1] = y;
        }
    }

    /**
     * Types other than avg, series and row fall back to white; draw rows alternate by their index
     * in the data.
     */
    private int rowBackground(String type, int row) {
        if ("avg".equals(type)) {
            return avgBackgroundColor;
        } else if ("series".equals(type)) {
            return thirdStatBackgroundColor;
        } else if ("row".equals(type)) {
            return row % 2 == 0 ? evenRowBackgroundColor : oddRowBackgroundColor;
        }
        return Color.WHITE;
    }

    /**
     * total, avg and max have their own colours; every other type shares thirdStatTextColor.
     */
    private int statTextColor(String type) {
        if ("total".equals(type)) {
            return firstStatTextColor;
        } else if ("avg".equals(type)) {
            return avgTextColor;
        } else if ("max".equals(type)) {
            return secondStatTextColor;
        }
        return thirdStatTextColor;
    }

    @Override
    public boolean onTouchSelect(MotionEvent e, float offsetX, float offsetY, int viewWidth, int viewHeight, float scale) {
        // Only taps in the bottom rowHeight of the view (in screen pixels) that are right of the
        // row labels count. Anything else returns false, so the view skips its redraw.
        if (e.getY() <= viewHeight - rowHeight * scale || e.getX() <= labelWidth * scale) {
            return false;
        }
        // offsetX comes from the view as (labelWidth + nowX) * scale, so x is in unscaled chart
        // coordinates.
        int x = (int) ((e.getX() - offsetX) / scale);
        // One group spans ten cells plus its trailing gap. With cellWidth 40 and gapWidth 10, the
        // stride is 410, so x = 850 gives group 2 and inGroup 30, which is column 20.
        int group = x / (DIGITS * cellWidth + gapWidth);
        int inGroup = x - group * (DIGITS * cellWidth + gapWidth);
        // A tap in a gap is rejected: with the numbers above, x = 405 gives inGroup 405, which is
        // not below 400. A tap past the last group is rejected too.
        if (x < 0 || group >= groups() || inGroup >= DIGITS * cellWidth) {
            return false;
        }
        int column = group * DIGITS + inGroup / cellWidth;
        // remove reports whether the column was already selected; if it was not, it is added, so
        // each tap toggles the column.
        if (!selected.remove(column)) {
            selected.add(column);
        }
        // Before the pictures exist, only the set changes; the markers are drawn from it later.
        if (prepared) {
            drawSelectionMarkers();
        }
        return true;
    }
}
