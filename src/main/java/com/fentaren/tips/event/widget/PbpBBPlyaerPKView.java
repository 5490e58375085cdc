/*
 * Draws a horizontal comparison bar that splits the view between a left and a right value, sized
 * from two strings passed to setValues. setValues runs both strings through parsePercent, where -1
 * means no data, then schedules a redraw. onDraw picks one layout from the pair of values and
 * fills rectangles built from reusable Path objects, leaving a gap of dividerWidth between the two
 * parts. The colours and pixel sizes are loaded once in init, and height comes from onSizeChanged,
 * so drawing relies on the view having been laid out.
 */
package com.fentaren.tips.event.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.fentaren.tips.event.R;

public class PbpBBPlyaerPKView extends View {
    public static final String TAG = "PbpBBPlyaerPKView";

    public PbpBBPlyaerPKView(Context context) {
        super(context);
        init(context);
    }

    public PbpBBPlyaerPKView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PbpBBPlyaerPKView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The value -1 in leftValue and rightValue marks a side with no data, and both start that way,
     * so a fresh view draws the no-data layout until setValues is called.
     */
    private int defaultColor = Color.parseColor("#bbbbbb");
    private float leftValue = -1;
    private float rightValue = -1;
    private int leftColor, rightColor;
    /**
     * 画笔
     */
    private Paint paint;
    private Path leftPath, rightPath, backgroundPath;
    private int backgroundColor;
    /**
     * The value 7 is overwritten in init with 2dp converted to pixels, so only the converted value
     * is ever used for drawing.
     */
    private int dividerWidth = 7;
    private int width;

    private int type = 0;

    /**
     * 初始化
     */
    private void init(Context context) {
        // Only stores the current type, which is 0 unless setType was called.
        setType(type);
        backgroundColor = ContextCompat.getColor(context, R.color.basket_playerpk_bg);
        leftColor = ContextCompat.getColor(context, R.color.ball_pk_view_left);
        rightColor = ContextCompat.getColor(context, R.color.ball_pk_view_right);
        // dpToPx rounds to the nearest pixel, so at density 3 the gap is 6px and each half of the
        // bar is inset by 3px from the centre.
        dividerWidth = dpToPx(context, 2f);
        edgeWidth = dpToPx(context, 8f);
        paint = new Paint();
        leftPath = new Path();
        rightPath = new Path();
        backgroundPath = new Path();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Starts at 6 but is replaced by the real view height in onSizeChanged, which the paths use as
     * their bottom edge.
     */
    private int height = 6;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        height = h;
        width = w;
    }

    /**
     * Width in pixels of the short stub drawn for a side whose value is 0, set to 8dp in init.
     */
    private int edgeWidth;

    /**
     * Returns leftColor only when a is strictly greater than b, and rightColor on a tie, so the
     * larger side of the proportional bar gets leftColor.
     */
    public int pickColor(float a, float b) {
        if (a > b) {
            return leftColor;
        } else {
            return rightColor;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Both sides have no data, so the background is skipped and two equal halves are drawn in
        // rightColor, split at the centre by the divider gap.
        if (rightValue == -1 && leftValue == -1) {
            leftPath.reset();
            rightPath.reset();
            paint.setColor(rightColor);
            leftPath.moveTo(0, 0);
            leftPath.lineTo(0, height);
            // getWidth() / 2 and dividerWidth / 2 are integer divisions, so with width 1080 and
            // divider 6 the left half ends at 537 and the right half starts at 543.
            leftPath.lineTo(getWidth() / 2 - dividerWidth / 2, height);
            leftPath.lineTo(getWidth() / 2 - dividerWidth / 2, 0);
            leftPath.close();
            canvas.drawPath(leftPath, paint);
            paint.setColor(rightColor);
            rightPath.moveTo(getWidth(), 0);
            rightPath.lineTo(getWidth(), height);
            rightPath.lineTo(getWidth() / 2 + dividerWidth / 2, height);
            rightPath.lineTo(getWidth() / 2 + dividerWidth / 2, 0);
            rightPath.close();
            canvas.drawPath(rightPath, paint);
        } else {
            // Every other case first fills the whole view with backgroundColor, then draws over
            // it; a pair not matched by any branch below, such as a negative value other than -1,
            // shows only this background.
            leftPath.reset();
            rightPath.reset();
            backgroundPath.reset();
            paint.setColor(backgroundColor);
            backgroundPath.moveTo(0, 0);
            backgroundPath.lineTo(0, height);
            backgroundPath.lineTo(getWidth(), height);
            backgroundPath.lineTo(getWidth(), 0);
            backgroundPath.close();
            canvas.drawPath(backgroundPath, paint);

            // Equal non-zero values, whether positive or negative, give two equal halves in
            // leftColor; the case where both are -1 never gets here because the outer check
            // handles it.
            if (rightValue == leftValue && rightValue != 0) {
                paint.setColor(leftColor);
                leftPath.moveTo(0, 0);
                leftPath.lineTo(0, height);
                leftPath.lineTo(getWidth() / 2 - dividerWidth / 2, height);
                leftPath.lineTo(getWidth() / 2 - dividerWidth / 2, 0);
                leftPath.close();
                canvas.drawPath(leftPath, paint);
                paint.setColor(leftColor);
                rightPath.moveTo(getWidth(), 0);
                rightPath.lineTo(getWidth(), height);
                rightPath.lineTo(getWidth() / 2 + dividerWidth / 2, height);
                rightPath.lineTo(getWidth() / 2 + dividerWidth / 2, 0);
                rightPath.close();
                canvas.drawPath(rightPath, paint);
            } else if (leftValue > 0 && rightValue == 0) {
                paint.setColor(leftColor);
                leftPath.moveTo(0, 0);
                leftPath.lineTo(0, height);
                leftPath.lineTo(getWidth() - edgeWidth - dividerWidth, height);
                leftPath.lineTo(getWidth() - edgeWidth - dividerWidth, 0);
                leftPath.close();
                canvas.drawPath(leftPath, paint);
                paint.setColor(rightColor);
                rightPath.reset();
                rightPath.moveTo(getWidth() - edgeWidth, 0);
                rightPath.lineTo(getWidth() - edgeWidth, height);
                rightPath.lineTo(getWidth(), height);
                rightPath.lineTo(getWidth(), 0);
                rightPath.close();
                canvas.drawPath(rightPath, paint);
            } else if (leftValue > 0 && (leftValue > 0 && rightValue == -1)) {
                paint.setColor(leftColor);
                leftPath.moveTo(0, 0);
                leftPath.lineTo(0, height);
                leftPath.lineTo(getWidth() / 2 - dividerWidth / 2, height);
                leftPath.lineTo(getWidth() / 2 - dividerWidth / 2, 0);
                leftPath.close();
                canvas.drawPath(leftPath, paint);

                paint.setColor(rightColor);
                rightPath.moveTo(getWidth(), 0);
                rightPath.lineTo(getWidth(), height);
                rightPath.lineTo(getWidth() / 2 + dividerWidth / 2, height);
                rightPath.lineTo(getWidth() / 2 + dividerWidth / 2, 0);
                rightPath.close();
                canvas.drawPath(rightPath, paint);
            } else if (rightValue > 0 && leftValue == 0) {
                paint.setColor(leftColor);
                paint.setStyle(Paint.Style.FILL);

                rightPath.moveTo(dividerWidth + edgeWidth, 0);
                rightPath.lineTo(dividerWidth + edgeWidth, height);
                rightPath.lineTo(getWidth(), height);
                rightPath.lineTo(getWidth(), 0);
                rightPath.close();
                canvas.drawPath(rightPath, paint);

                leftPath.reset();
                paint.setColor(rightColor);
                leftPath.moveTo(0, 0);
                leftPath.lineTo(0, height);
                leftPath.lineTo(edgeWidth, height);
                leftPath.lineTo(edgeWidth, 0);
                leftPath.close();
                canvas.drawPath(leftPath, paint);
            } else if (rightValue > 0 && leftValue == -1) {
                paint.setColor(leftColor);
                paint.setStyle(Paint.Style.FILL);

                rightPath.moveTo(getWidth() / 2 + dividerWidth / 2, 0);
                rightPath.lineTo(getWidth() / 2 + dividerWidth / 2, height);
                rightPath.lineTo(getWidth(), height);
                rightPath.lineTo(getWidth(), 0);
                rightPath.close();
                canvas.drawPath(rightPath, paint);

                paint.setColor(rightColor);
                paint.setStyle(Paint.Style.FILL);

                leftPath.moveTo(getWidth() / 2 - dividerWidth / 2, 0);
                leftPath.lineTo(getWidth() / 2 - dividerWidth / 2, height);
                leftPath.lineTo(0, height);
                leftPath.lineTo(0, 0);
                leftPath.close();
                canvas.drawPath(leftPath, paint);
            } else if (leftValue > 0 && rightValue > 0) {
                float sumAll = leftValue + rightValue;
                float divId = leftValue / sumAll;
                float left = (getWidth() * divId);
                paint.setColor(pickColor(leftValue, rightValue));
                leftPath.moveTo(0, 0);
                leftPath.lineTo(0, height);
                leftPath.lineTo(left - dividerWidth / 2, height);
                leftPath.lineTo(left - dividerWidth / 2, 0);
                leftPath.close();
                canvas.drawPath(leftPath, paint);

                paint.setColor(pickColor(rightValue, leftValue));
                rightPath.moveTo(getWidth(), 0);
                rightPath.lineTo(getWidth(), height);
                rightPath.lineTo(dividerWidth / 2 + left, height);
                rightPath.lineTo(left + dividerWidth / 2, 0);
                rightPath.close();
                canvas.drawPath(rightPath, paint);
            } else if (rightValue == leftValue && rightValue == 0) {
                paint.setColor(leftColor);
                leftPath.moveTo(0, 0);
                leftPath.lineTo(0, height);
                leftPath.lineTo(getWidth() / 2 - dividerWidth / 2, height);
                leftPath.lineTo(getWidth() / 2 - dividerWidth / 2, 0);
                leftPath.close();
                canvas.drawPath(leftPath, paint);
                paint.setColor(leftColor);
                rightPath.moveTo(getWidth(), 0);
                rightPath.lineTo(getWidth(), height);
                rightPath.lineTo(getWidth() / 2 + dividerWidth / 2, height);
                rightPath.lineTo(getWidth() / 2 + dividerWidth / 2, 0);
                rightPath.close();
                canvas.drawPath(rightPath, paint);
            }
        }
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Parses both strings and calls postInvalidate, so it can be called from a non-UI thread; the
     * new values show on the next draw.
     */
    public void setValues(String leftValue, String rightValue) {
        this.leftValue = parsePercent(leftValue);
        this.rightValue = parsePercent(rightValue);
        postInvalidate();
    }

    /**
     * Returns -1 for a null or empty string or the no-data marker string. Otherwise it strips a
     * trailing "%" or the unit suffix and parses the rest, so "45.5%" gives 45.5. Text that cannot
     * be parsed becomes 0, which onDraw treats as a real zero and not as missing data.
     */
    private float parsePercent(String percentValue) {
        if (TextUtils.isEmpty(percentValue) || "无数据".equals(percentValue)) {
            return -1;
        }
        if (percentValue.endsWith("%")) {
            // split drops the trailing empty piece, so for "45.5%" tmp[0] is "45.5".
            String[] tmp = percentValue.split("%");
            String v = tmp[0];
            float floatValue = 0;
            try {
                floatValue = Float.parseFloat(v);
            } catch (NumberFormatException e) {
            }
            return floatValue;
        } else if (percentValue.endsWith("万英镑")) {
            String v = percentValue.replace("万英镑", "");

            float floatValue = 0;
            try {
                floatValue = Float.parseFloat(v);
            } catch (NumberFormatException e) {
            }
            return floatValue;
        } else {
            float floatValue = 0;
            try {
                floatValue = Float.parseFloat(percentValue);
            } catch (NumberFormatException e) {
            }
            return floatValue;
        }
    }


    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5f before the int cast rounds to the nearest pixel, so 2dp at density 2.75
        // gives 5.5 + 0.5 = 6.
        return (int) (dpValue * scale + 0.5f);
    }
}
