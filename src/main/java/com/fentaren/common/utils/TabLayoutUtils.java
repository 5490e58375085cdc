package com.fentaren.common.utils;

import android.graphics.Color;

import com.flyco.tablayout.SlidingTabLayout;

/**
 * The app's look of its tab rows: the current tab in the app's red over a red line.
 */
public class TabLayoutUtils {

    private static final int COLOR_SELECTED = Color.parseColor("#DD4A4A");
    private static final int COLOR_NORMAL = Color.parseColor("#666666");

    public static void initTabLayout(SlidingTabLayout tabLayout) {
        tabLayout.setTextSelectColor(COLOR_SELECTED);
        tabLayout.setTextUnselectColor(COLOR_NORMAL);
        tabLayout.setIndicatorColor(COLOR_SELECTED);
    }
}
