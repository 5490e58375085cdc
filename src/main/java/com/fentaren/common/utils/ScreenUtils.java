package com.fentaren.common.utils;

import android.content.Context;

/**
 * Sizes of the device's screen decorations.
 */
public class ScreenUtils {

    /**
     * The status bar's height in pixels as the system declares it; 0 when it declares none.
     */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
