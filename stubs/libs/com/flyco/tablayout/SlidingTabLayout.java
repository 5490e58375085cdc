/*
 * Stand-in for FlycoTabLayout's SlidingTabLayout (com.flyco.tablayout), which no registry serves in
 * the form the app names: a row of equal tabs bound to a ViewPager, the current one in the
 * selected colour over an indicator line. Only the members the app's code calls.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SlidingTabLayout extends LinearLayout implements ViewPager.OnPageChangeListener {

    private final Paint indicatorPaint = new Paint();
    private final int indicatorHeight;
    private ViewPager viewPager;
    private int textSelectColor = Color.BLACK;
    private int textUnselectColor = Color.GRAY;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        indicatorHeight = Math.round(2 * context.getResources().getDisplayMetrics().density);
        indicatorPaint.setColor(Color.BLACK);
    }

    /**
     * One tab per title; tapping a tab shows its page.
     */
    public void setViewPager(ViewPager vp, String[] titles) {
        viewPager = vp;
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(15);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        vp.removeOnPageChangeListener(this);
        vp.addOnPageChangeListener(this);
        updateTabs();
    }

    public void setTextSelectColor(int color) {
        textSelectColor = color;
        updateTabs();
    }

    public void setTextUnselectColor(int color) {
        textUnselectColor = color;
        updateTabs();
    }

    public void setIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    private void updateTabs() {
        int current = viewPager == null ? 0 : viewPager.getCurrentItem();
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == current ? textSelectColor : textUnselectColor);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = viewPager == null ? null : getChildAt(viewPager.getCurrentItem());
        if (tab != null) {
            canvas.drawRect(tab.getLeft(), getHeight() - indicatorHeight, tab.getRight(), getHeight(), indicatorPaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        updateTabs();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
