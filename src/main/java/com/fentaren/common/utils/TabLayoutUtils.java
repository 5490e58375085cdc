/*
 * Applies one shared style to any SlidingTabLayout and keeps its highlighted tab in step with a
 * ViewPager. setup only sets style values. updateSelection copies the pager's current page index
 * onto the tabs.
 */
package com.fentaren.common.utils;

import android.support.v4.view.ViewPager;
import android.graphics.Color;

import com.flyco.tablayout.SlidingTabLayout;

/**
 * The app's look of its sliding tab rows: the current tab's title in bold and in the app's red over
 * a red line.
 */
public class TabLayoutUtils {

    /** SlidingTabLayout's text style that shows the selected tab's title in bold. */
    private static final int TEXT_BOLD_WHEN_SELECT = 1;
    private static final int COLOR_SELECTED = Color.parseColor("#DD4A4A");
    private static final int COLOR_NORMAL = Color.parseColor("#666666");

    /**
     * Call it after the tabs are bound to their pages.
     */
    public static void setup(SlidingTabLayout tabLayout) {
        tabLayout.setTextBold(TEXT_BOLD_WHEN_SELECT);
        tabLayout.setTextSelectColor(COLOR_SELECTED);
        tabLayout.setTextUnselectColor(COLOR_NORMAL);
        // The indicator reuses the selected text colour, so the line and the current title always
        // match.
        tabLayout.setIndicatorColor(COLOR_SELECTED);
    }

    /**
     * Selects the tab of the page the pager shows now.
     */
    public static void updateSelection(SlidingTabLayout tabLayout, ViewPager viewPager) {
        // The pager's item index is used as the tab index, so the tabs and the pager must list the
        // pages in the same order.
        tabLayout.setCurrentTab(viewPager.getCurrentItem());
    }
}
