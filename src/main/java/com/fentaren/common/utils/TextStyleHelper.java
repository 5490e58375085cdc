/*
 * Switches a TextView between two looks chosen by isActive. It sets both the background, loaded as
 * a drawable from a color resource, and the text color from the module's color resources.
 */
package com.fentaren.common.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.fentaren.common.R;

public class TextStyleHelper {

    public static void applyActiveStyle(Context context, TextView textView, boolean isActive) {
        context.getResources();
        textView.setBackground(isActive ? ContextCompat.getDrawable(context, R.color.common_red_deep) : ContextCompat.getDrawable(context, R.color.common_black_ee));
        textView.setTextColor(isActive ? ContextCompat.getColor(context, R.color.white) : ContextCompat.getColor(context, R.color.common_black_999));
    }
}
