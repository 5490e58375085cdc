/*
 * Builds tab views in code from parallel lists and keeps them in tabs, whose order matches the
 * child order and the positions reported. selectedPosition is the shared state: updateIconAndTitle
 * resets it when it no longer exists, updateTabStatus sets it, and showSelected marks the matching
 * tab so the icon and title selectors draw it. textColor is stored, so a colour set before the
 * tabs are built is used when they are.
 */
package com.fentaren.tips.android.weight;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentaren.common.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen's bottom bar: one tab per icon and title, side by side. The selected tab is
 * drawn in its selected state (icon and title selectors) and tapping a tab selects it and tells
 * the listener.
 */
public class BottomNavigationBar extends LinearLayout {

    /**
     * Told the position of the tab that became selected.
     */
    public interface OnTabSelectedListener {
        void onTabSelected(int position);
    }

    private final List<LinearLayout> tabs = new ArrayList<>();
    private OnTabSelectedListener tabSelectedListener;
    private ColorStateList textColor;
    private int selectedPosition = 0;

    public BottomNavigationBar(Context context) {
        this(context, null);
    }

    public BottomNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabSelectedListener(OnTabSelectedListener listener) {
        this.tabSelectedListener = listener;
    }

    /**
     * Builds one tab per icon and title (index i of both lists is one tab); the selected position
     * is kept when it still exists.
     */
    public void updateIconAndTitle(List<Integer> iconRes, List<String> titles) {
        removeAllViews();
        tabs.clear();
        // The shorter list decides the tab count: 5 icons and 4 titles give 4 tabs.
        int count = Math.min(iconRes.size(), titles.size());
        for (int i = 0; i < count; i++) {
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);

            ImageView icon = new ImageView(getContext());
            icon.setImageResource(iconRes.get(i));
            // The icon is a 24 dp square and child 0, the title child 1, which updateTextColor
            // relies on.
            int size = DensityUtils.dpToPx(getContext(), 24);
            tab.addView(icon, new LayoutParams(size, size));

            TextView title = new TextView(getContext());
            title.setText(titles.get(i));
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            if (textColor != null) {
                title.setTextColor(textColor);
            }
            tab.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateTabStatus(position);
                }
            });
            // Width 0 with weight 1 splits the bar evenly: 4 tabs take a quarter each.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            tabs.add(tab);
        }
        // A kept selection past the new tab count falls back to the first tab; showSelected then
        // clears the selected state of every other tab.
        if (selectedPosition >= count) {
            selectedPosition = 0;
        }
        showSelected();
    }

    public void updateTextColor(ColorStateList color) {
        this.textColor = color;
        // Recolours tabs already built through their second child, the title.
        for (LinearLayout tab : tabs) {
            ((TextView) tab.getChildAt(1)).setTextColor(color);
        }
    }

    /**
     * Selects the tab at position and tells the listener; before the tabs are built, the position
     * is kept for them.
     */
    public void updateTabStatus(int position) {
        // No range check: a position outside the tabs selects none of them but is still reported
        // to the listener.
        selectedPosition = position;
        showSelected();
        if (tabSelectedListener != null) {
            tabSelectedListener.onTabSelected(position);
        }
    }

    private void showSelected() {
        for (int i = 0; i < tabs.size(); i++) {
            // setSelected on a tab passes to its icon and title, so their selectors switch
            // together.
            tabs.get(i).setSelected(i == selectedPosition);
        }
    }

    public void destroy() {
        // Drops the listener and the tab views; selectedPosition and textColor are kept for a
        // later build.
        tabSelectedListener = null;
        removeAllViews();
        tabs.clear();
    }
}
