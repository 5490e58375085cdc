/*
 * Draws the button from two fields. refresh rebuilds the text, text colour and a rounded
 * GradientDrawable background each time the style or follow state changes. The constructor runs it
 * once for the unfollowed default look. Any style other than STYLE_EXPERT is drawn as the default.
 */
package com.fentaren.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Button that follows or unfollows an expert: "+ 关注" on a filled background while not followed,
 * "已关注" outlined once followed. STYLE_EXPERT is the white-on-dark look of an expert's page.
 */
public class FollowButton extends TextView {

    public static final int STYLE_DEFAULT = 0;
    public static final int STYLE_EXPERT = 1;

    private boolean followed;
    private int style = STYLE_DEFAULT;

    public FollowButton(Context context) {
        this(context, null);
    }

    public FollowButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        refresh();
    }

    public void setStyle(int style) {
        this.style = style;
        refresh();
    }

    public void setFollowState(boolean followed) {
        this.followed = followed;
        refresh();
    }

    public boolean isFollowed() {
        return followed;
    }

    private void refresh() {
        // The accent is the default fill colour, or white for STYLE_EXPERT.
        int accent = style == STYLE_EXPERT ? Color.WHITE : Color.parseColor("#E84C3D");
        GradientDrawable background = new GradientDrawable();
        // The corner radius is 14 dp, for example 42 px at density 3.
        background.setCornerRadius(getResources().getDisplayMetrics().density * 14);
        if (followed) {
            // Followed: an outline with no fill. The stroke width is the density rounded, for
            // example 3 px for 2.75.
            background.setStroke(Math.round(getResources().getDisplayMetrics().density), Color.parseColor("#CCCCCC"));
            setTextColor(style == STYLE_EXPERT ? Color.WHITE : Color.parseColor("#999999"));
            setText("已关注");
        } else {
            // Unfollowed: the default style fills with the accent and writes white, while the
            // expert style stays see-through with a white outline and white text.
            background.setColor(style == STYLE_EXPERT ? Color.TRANSPARENT : accent);
            background.setStroke(Math.round(getResources().getDisplayMetrics().density), accent);
            setTextColor(style == STYLE_EXPERT ? accent : Color.WHITE);
            setText("+ 关注");
        }
        setBackground(background);
    }
}
