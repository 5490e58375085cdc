/*
 * Reads screen metrics, status bar height and orientation from a context's resources.
 */
package com.fentaren.common.utils;

import android.content.Context;
import android.content.res.Configuration;

/**
 * The screen's size and orientation, and the sizes of its decorations.
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        // Pixels from the current display metrics; width and height swap when the orientation
        // changes.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The status bar's height as the system declares it; 0 when it declares none.
     */
    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's status_bar_height dimension by name. getIdentifier returns 0
        // when it finds nothing, hence the fallback of 0.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
