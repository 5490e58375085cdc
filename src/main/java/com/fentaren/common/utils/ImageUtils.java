/*
 * Plays a short sideways shake animation on a view.
 */
package com.fentaren.common.utils;

import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

/**
 * Small effects on image views.
 */
public class ImageUtils {

    /**
     * Shakes the view sideways a few times, to tell that a tap on it can't be served now.
     */
    public static void shake(View view) {
        // The offset peaks at 6dp. CycleInterpolator(4) swings it between -6dp and +6dp four times
        // over the 500 ms and ends at zero, so the view stops where it started.
        TranslateAnimation animation = new TranslateAnimation(0, DensityUtils.dpToPx(view.getContext(), 6), 0, 0);
        animation.setDuration(500);
        animation.setInterpolator(new CycleInterpolator(4));
        view.startAnimation(animation);
    }
}
