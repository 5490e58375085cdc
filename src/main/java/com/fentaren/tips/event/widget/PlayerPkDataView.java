/*
 * Draws a single row of text labels over a filled background at a fixed height. setData copies the
 * labels and text colour and requests a redraw. onDraw then spreads the labels across the width:
 * the first is drawn at titleSize, and the rest are spaced stepWidth apart after one columnWidth.
 * Sizes and colours come from resources in init, which every constructor calls.
 */
package com.fentaren.tips.event.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.fentaren.tips.event.R;

public class PlayerPkDataView extends View {
    public static final String TAG = "PlayerPkDataView";

    private void init(Context context) {
        nameTextSize = context.getResources().getDimensionPixelSize(R.dimen.score_player_name_size);
        itemHeight = context.getResources().getDimensionPixelSize(R.dimen.speaker_image_size);
        // Recomputed in onDraw from the current width whenever there are at least two items; with
        // one item it stays at its previous value.
        stepWidth = 0;
        columnWidth = context.getResources().getDimensionPixelSize(R.dimen.basket_ht_match_width);
        dividerColor = context.getResources().getColor(R.color.action_title_divider);
        dividerSize = context.getResources().getDimensionPixelSize(R.dimen.fb_detail_divider_size);
        backgroundColor = context.getResources().getColor(R.color.basket_playerpk_bg);
        paint = new Paint();
        titleSize = context.getResources().getDimensionPixelSize(R.dimen.spin_item_title_size);

    }

    public PlayerPkDataView(Context context) {
        super(context);
        init(context);
    }

    public PlayerPkDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PlayerPkDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private int itemHeight;
    /**
     * 文本内容的颜色
     */
    private int textColor;
    /**
     * 画笔
     */
    private Paint paint;
    /**
     * 列和列之间间隔
     */
    private int stepWidth;
    /**
     * 列宽
     */
    private int columnWidth;
    /**
     * 分割线的颜色
     */
    private int dividerColor;
    /**
     * 分割线的宽度
     */
    private int dividerSize;
    /**
     * 文字大小
     */
    private int nameTextSize;


    /**
     * 背景色
     */
    private int backgroundColor;

    /**
     * 标题头的大小
     */
    private int titleSize;



    private String[] items;
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // The height is always itemHeight, whatever the parent allows; the width takes the size
        // from the spec in every measure mode.
        setMeasuredDimension(widthSize, itemHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (items != null && items.length > 1) {
            // Shares the width left after titleSize and one columnWidth among the later items, so
            // width 1000, columnWidth 200, titleSize 100 and 4 items give (1000 - 200 - 100) / 3 =
            // 233.
            stepWidth = (getWidth() - columnWidth - titleSize) / (items.length - 1);
        }

        paint.setColor(backgroundColor);
        paint.setAntiAlias(true);
        canvas.drawRect(0, 0, getWidth(), itemHeight, paint);
        // reset clears the anti-alias and colour set for the background, so the text settings
        // below have to be applied again.
        paint.reset();
        paint.setStrokeWidth(0);
        paint.setColor(textColor);
        paint.setTextSize(nameTextSize);
        paint.setTypeface(Typeface.DEFAULT);
        paint.setAntiAlias(true);

        // The background is drawn before this check, so an empty or unset row still shows its
        // background colour.
        if (!(items != null && items.length > 0)) return;
        for (int i = 0; i < items.length; i++) {
            if (i == 0) {
                drawText(items[0], false, titleSize, 0, columnWidth, itemHeight, paint, canvas);
            } else {
                // With the example numbers, items 1, 2 and 3 start at x = 300, 533 and 766. The
                // left-aligned path only uses xStart, so the xEnd passed here has no effect.
                drawText(items[i], false, titleSize + columnWidth + stepWidth * (i - 1), 0, columnWidth + stepWidth * i, itemHeight, paint, canvas);
            }
        }
    }


    /**
     * 绘制居中的文字
     */
    private void drawText(String text, boolean isMiddle, int xStart, int yStart, int xEnd, int yEnd, Paint paint, Canvas canvas) {
        Rect rect = new Rect(xStart, yStart, xEnd, yEnd);
        Paint.FontMetricsInt fontMetrics = paint
                .getFontMetricsInt();
        // Centres the text box vertically in the rect. For a height of 60 with font top -20 and
        // bottom 5, (60 - 5 - 20) / 2 = 17, and subtracting top gives a baseline of 37, so the
        // glyphs span 17 to 42.
        int baseline = rect.top + (rect.bottom - rect.top - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top;
        if (isMiddle) {
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(text, rect.centerX(), baseline, paint);
        } else {
            paint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(text, rect.left, baseline, paint);
        }
    }

    public void setData(int textColor, String[] leftItems) {
        this.textColor = textColor;
        // Copies into a new array, so later changes to the caller's array do not reach the drawn
        // labels.
        this.items = new String[leftItems.length];
        try {
            for (int i = 0; i < leftItems.length; i++) {
                items[i] = leftItems[i];
            }
        } catch (Exception e) {
        }
        postInvalidate();
    }
}
