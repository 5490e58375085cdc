package com.fentaren.common.utils;

import android.content.Context;

public class DensityUtils {

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
