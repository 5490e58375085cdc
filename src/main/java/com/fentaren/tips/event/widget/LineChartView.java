/*
 * Plots each point's p1, p2 and p3 as three polylines in the resource colours, in that order,
 * spaced evenly across the padded width. Values are scaled against the largest one, so the peak
 * touches the top grid line. setData copies the points and invalidates the view. onDraw always
 * draws five grid lines; when points exist it adds the lines and the first and last time labels in
 * a strip reserved at the bottom.
 */
package com.fentaren.tips.event.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.fentaren.tips.event.R;
import com.fentaren.tips.event.entity.BifaData;

import java.util.ArrayList;
import java.util.List;

/**
 * The traded volumes of the home win, draw and away win over time as three lines over a light
 * grid, with the first and last times under them; the highest volume reaches the top.
 */
public class LineChartView extends View {

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<BifaData.DateBean.ListBean> points = new ArrayList<>();
    /**
     * Indexed by line: 0 colours p1, 1 colours p2 and 2 colours p3.
     */
    private final int[] colors;

    public LineChartView(Context context) {
        this(context, null);
    }

    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * density);
        gridPaint.setColor(Color.parseColor("#EEEEEE"));
        gridPaint.setStrokeWidth(density);
        textPaint.setColor(Color.parseColor("#999999"));
        // 10sp is converted to pixels, so the labels follow the user's font scale.
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
        colors = new int[]{ContextCompat.getColor(context, R.color.default_linechart_zs_color),
                ContextCompat.getColor(context, R.color.default_linechart_pj_color),
                ContextCompat.getColor(context, R.color.default_linechart_ks_color)};
    }

    public void setData(List<BifaData.DateBean.ListBean> data) {
        points.clear();
        if (data != null) {
            points.addAll(data);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A strip of 1.5 text heights is reserved under the plot for the time labels.
        float textHeight = textPaint.getTextSize() * 1.5f;
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom() - textHeight;
        // Five lines at 0, 1/4, 1/2, 3/4 and 1 of the plot height, drawn even when there are no
        // points.
        for (int i = 0; i <= 4; i++) {
            float y = top + (bottom - top) * i / 4;
            canvas.drawLine(left, y, right, y, gridPaint);
        }
        if (points.isEmpty()) {
            return;
        }
        // max starts at 1, so all-zero data does not divide by zero; the lines then lie on the
        // bottom grid line.
        int max = 1;
        for (BifaData.DateBean.ListBean point : points) {
            max = Math.max(max, Math.max(point.getP1(), Math.max(point.getP2(), point.getP3())));
        }
        for (int line = 0; line < 3; line++) {
            Path path = new Path();
            for (int i = 0; i < points.size(); i++) {
                BifaData.DateBean.ListBean point = points.get(i);
                int value = line == 0 ? point.getP1() : line == 1 ? point.getP2() : point.getP3();
                // A single point sits at the left edge. Otherwise points are spaced evenly: 5
                // points over 400 px land at 0, 100, 200, 300 and 400.
                float x = points.size() == 1 ? left : left + (right - left) * i / (points.size() - 1);
                // With max 200, value 50 and a plot from y 0 to 300, this gives y = 300 - 300 * 50
                // / 200 = 225.
                float y = bottom - (bottom - top) * value / max;
                if (i == 0) path.moveTo(x, y);
                else path.lineTo(x, y);
            }
            linePaint.setColor(colors[line]);
            canvas.drawPath(path, linePaint);
        }
        // Both labels sit on the baseline at the bottom padding: the first left-aligned at the
        // left edge, the last right-aligned at the right edge. With one point, the same time
        // appears at both ends.
        textPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(points.get(0).getTime(), left, getHeight() - getPaddingBottom(), textPaint);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(points.get(points.size() - 1).getTime(), right, getHeight() - getPaddingBottom(), textPaint);
    }
}
