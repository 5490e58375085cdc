/*
 * Fades the whole activity window between full alpha and 0.7 over 350 ms with a ValueAnimator. On
 * each frame the animated value is written into the window's own layout params and reapplied.
 */
package com.fentaren.common.utils;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

public class WindowDimHelper {

    private static final float DIM_ALPHA = 0.7f;
    private static final float NORMAL_ALPHA = 1f;
    private static final long ANIMATION_DURATION = 350;

    public static void dimWindow(Activity context) {
        animateWindowAlpha(context, NORMAL_ALPHA, DIM_ALPHA);
    }

    public static void restoreWindow(Activity context) {
        // Always starts from 0.7, so calling it on a window that is not dimmed first drops it to
        // 0.7.
        animateWindowAlpha(context, DIM_ALPHA, NORMAL_ALPHA);
    }

    public static void animateWindowAlpha(Activity activity, float start, float end) {
        final Window window = activity.getWindow();
        final WindowManager.LayoutParams layoutParams = window.getAttributes();
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(start, end);
        valueAnimator.setDuration(ANIMATION_DURATION);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                // FLAG_DIM_BEHIND is set on every frame below 1 and cleared only when the value is
                // exactly 1, which the last frame of restoreWindow reaches.
                if (value == NORMAL_ALPHA) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                } else {
                    window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                }
                layoutParams.alpha = value;
                window.setAttributes(layoutParams);
            }
        });
        valueAnimator.start();
    }
}
