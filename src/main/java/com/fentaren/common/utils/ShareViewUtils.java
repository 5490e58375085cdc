/*
 * Turns a given ImageView into the share button, using a drawable and a string from the common
 * module's resources.
 */
package com.fentaren.common.utils;

import android.content.Context;
import android.widget.ImageView;

import com.fentaren.common.R;

/**
 * The share button of the app's screens.
 */
public class ShareViewUtils {

    /**
     * Gives the button the share icon and its spoken name.
     */
    public static void initShareView(Context context, ImageView shareView) {
        shareView.setImageResource(R.drawable.icon_share_white);
        // Screen readers announce this text, since the image carries none of its own.
        shareView.setContentDescription(context.getString(R.string.share_button));
    }
}
