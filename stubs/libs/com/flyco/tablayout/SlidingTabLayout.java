/*
 * Stand-in for FlycoTabLayout's SlidingTabLayout (com.flyco.tablayout), which no registry serves in
 * the form the app names: a row of titled tabs bound to a ViewPager. Tapping a tab shows its page,
 * turning pages selects its tab; the selected tab has the accent colour and an indicator line
 * under it. Only the members the app's code calls.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

public class SlidingTabLayout extends HorizontalScrollView {

    private static final int TEXT_BOLD_WHEN_SELECT = 1;
    private static final int TEXT_BOLD_BOTH = 2;

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int indicatorHeight;
    private int selectColor = Color.parseColor("#E84C3D");
    private int unselectColor = Color.parseColor("#666666");
    private int textBold;
    private int currentTab;
    private ViewPager viewPager;
    private OnTabSelectListener tabSelectListener;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // The indicator jumps only once a page is selected. The library also follows
            // onPageScrolled, so its line slides with the swipe, and it scrolls the selected tab
            // into view, which never happens here because the tabs share the width equally.
            currentTab = position;
            updateTabs();
        }
    };

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        // The attributes reach only HorizontalScrollView and the library's own styling attributes
        // are not read, so the colours, the 15sp text and the 2dp line stay as set here unless
        // changed in code.
        super(context, attrs);
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorHeight = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()));
        indicatorPaint.setColor(selectColor);
    }

    /**
     * Makes one tab per title for the pages of {@code vp}; the titles must be as many as the pages.
     */
    public void setViewPager(ViewPager vp, String[] titles) {
        if (vp == null || vp.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        }
        if (titles == null || titles.length != vp.getAdapter().getCount()) {
            throw new IllegalStateException("Titles length must be the same as the page count !");
        }
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = vp;
        viewPager.addOnPageChangeListener(pageListener);
        tabsContainer.removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewPager.getCurrentItem() != position) {
                        viewPager.setCurrentItem(position);
                        if (tabSelectListener != null) tabSelectListener.onTabSelect(position);
                    } else if (tabSelectListener != null) {
                        tabSelectListener.onTabReselect(position);
                    }
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        currentTab = viewPager.getCurrentItem();
        updateTabs();
    }

    /**
     * Shows the page of the tab at {@code index} and selects that tab.
     */
    public void setCurrentTab(int index) {
        currentTab = index;
        if (viewPager != null) {
            viewPager.setCurrentItem(index);
        }
        updateTabs();
    }

    public void setTextSelectColor(int color) {
        selectColor = color;
        updateTabs();
    }

    public void setTextUnselectColor(int color) {
        unselectColor = color;
        updateTabs();
    }

    public void setIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.tabSelectListener = listener;
    }

    /** 0: no bold titles; 1: the selected tab's title bold; 2: every title bold. */
    public void setTextBold(int textBold) {
        this.textBold = textBold;
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean selected = i == currentTab;
            tab.setTextColor(selected ? selectColor : unselectColor);
            tab.getPaint().setFakeBoldText(textBold == TEXT_BOLD_BOTH || (textBold == TEXT_BOLD_WHEN_SELECT && selected));
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null) {
            return;
        }
        int inset = tab.getWidth() / 4;
        canvas.drawRect(tab.getLeft() + inset, getHeight() - indicatorHeight, tab.getRight() - inset, getHeight(), indicatorPaint);
    }
}
