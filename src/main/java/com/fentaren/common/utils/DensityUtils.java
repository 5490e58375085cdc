/*
 * Converts dp to pixels by multiplying by the display density and rounding, e.g. 10 dp at density
 * 2.75 is 27.5, rounded to 28; dp2px uses the application's resources instead of a given context.
 */
package com.fentaren.common.utils;

import android.content.Context;

import com.fentaren.common.BaseApplication;

public class DensityUtils {

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * dp in pixels on the app's display.
     */
    public static int dp2px(float dp) {
        return Math.round(dp * BaseApplication.getAppResources().getDisplayMetrics().density);
    }
}
