package com.fentaren.common.utils;

import android.support.v4.view.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;

/**
 * The app's look of its sliding tab rows.
 */
public class TabLayoutUtils {

    /** SlidingTabLayout's text style that shows the selected tab's title in bold. */
    private static final int TEXT_BOLD_WHEN_SELECT = 1;

    /**
     * Shows the selected tab's title in bold; call it after the tabs are bound to their pages.
     */
    public static void setup(SlidingTabLayout tabLayout) {
        tabLayout.setTextBold(TEXT_BOLD_WHEN_SELECT);
    }

    /**
     * Selects the tab of the page the pager shows now.
     */
    public static void updateSelection(SlidingTabLayout tabLayout, ViewPager viewPager) {
        tabLayout.setCurrentTab(viewPager.getCurrentItem());
    }
}
