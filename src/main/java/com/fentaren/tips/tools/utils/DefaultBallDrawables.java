/*
 * Default BallDrawableSource used by AwardResultViews: maps die faces, red or blue ball
 * backgrounds and square backgrounds to drawable resource ids held in three static arrays.
 */
package com.fentaren.tips.tools.utils;

import com.fentaren.tips.tools.R;

public class DefaultBallDrawables implements BallDrawableSource {

    private static int[] NUMBER_BALL_ICONS = new int[]{
            R.drawable.icon_ball_red,
            R.drawable.icon_ball_red,
            R.drawable.icon_ball_red,
            R.drawable.icon_ball_red,
            R.drawable.icon_ball_red,
            R.drawable.icon_ball_red
    };

    private static int[] COLOR_BALL_ICONS = new int[]{
            R.drawable.icon_ball_red,
            R.drawable.icon_ball_blue
    };

    private static int[] SQUARE_ICONS = new int[]{
            R.drawable.icon_award_result_square,
            R.drawable.icon_award_result_white
    };

    @Override
    public int getBallDrawable(int type) {
        // The index wraps modulo six, so 7 maps to entry 1; all six entries are the same red ball,
        // so any non-negative type gives that icon.
        return NUMBER_BALL_ICONS[type % NUMBER_BALL_ICONS.length];
    }

    @Override
    public int getBallIcon(boolean hasBlue) {
        return hasBlue ? COLOR_BALL_ICONS[1] : COLOR_BALL_ICONS[0];
    }

    @Override
    public int getSquareIcon(boolean hasBlue) {
        // true gives the square icon and false the white one.
        return hasBlue ? SQUARE_ICONS[0] : SQUARE_ICONS[1];
    }
}
