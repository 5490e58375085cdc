/*
 * Stand-in for FlycoTabLayout's SegmentTabLayout (com.flyco.tablayout), which no registry serves in
 * the form the app names: a rounded row of segments with titles, one selected. Tapping a segment
 * selects it and tells the listener. Only the members the app's code calls.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

public class SegmentTabLayout extends LinearLayout {

    private final int selectColor = Color.parseColor("#E84C3D");
    private int currentTab;
    private OnTabSelectListener listener;

    public SegmentTabLayout(Context context) {
        this(context, null);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        // The attributes are only passed to LinearLayout and the library's own styling attributes
        // are not read, so the colours and sizes stay fixed.
        super(context, attrs);
        setOrientation(HORIZONTAL);
        GradientDrawable border = new GradientDrawable();
        border.setStroke(dp(1), selectColor);
        border.setCornerRadius(dp(4));
        setBackground(border);
    }

    /** One segment per title; the first is selected. */
    public void setTabData(String[] titles) {
        // A null array throws NullPointerException and an empty one leaves no segments, where the
        // library throws IllegalStateException for both. A kept index past the new count drops to
        // the last segment: 3 with two titles becomes 1.
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position == currentTab) {
                        if (listener != null) listener.onTabReselect(position);
                        return;
                    }
                    setCurrentTab(position);
                    if (listener != null) listener.onTabSelect(position);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        currentTab = Math.min(currentTab, Math.max(0, titles.length - 1));
        updateTabs();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void setCurrentTab(int index) {
        currentTab = index;
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == currentTab;
            tab.setTextColor(selected ? Color.WHITE : selectColor);
            tab.setBackgroundColor(selected ? selectColor : Color.TRANSPARENT);
        }
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }
}
