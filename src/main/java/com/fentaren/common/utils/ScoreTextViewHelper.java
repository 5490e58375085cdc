/*
 * Applies one shared condensed bold typeface to score text views.
 */
package com.fentaren.common.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Shows scores and figures in the condensed bold face that score boards use.
 */
public class ScoreTextViewHelper {

    /**
     * Created once when the class loads and shared by every view that uses these helpers.
     */
    private static final Typeface SCORE_TYPEFACE = Typeface.create("sans-serif-condensed", Typeface.BOLD);

    public static Typeface getTypeface(Context context) {
        return SCORE_TYPEFACE;
    }

    public static void setScoreText(Context context, TextView textView, String text) {
        textView.setTypeface(SCORE_TYPEFACE);
        textView.setText(text);
    }
}
