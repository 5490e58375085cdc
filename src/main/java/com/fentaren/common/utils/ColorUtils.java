/*
 * A thin wrapper over ContextCompat.getColor, which resolves the colour with the context's theme
 * on newer Android versions.
 */
package com.fentaren.common.utils;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;

/**
 * Colours of the app's resources.
 */
public class ColorUtils {

    public static int getColor(Context context, @ColorRes int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
