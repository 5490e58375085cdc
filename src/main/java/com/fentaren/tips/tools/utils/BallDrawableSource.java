/*
 * Supplies int drawable ids for drawing numbers, chosen by a type or by whether a blue ball is
 * present.
 */
package com.fentaren.tips.tools.utils;

/**
 * The drawables AwardResultViews draws numbers on: dice faces, the red or blue ball and the square
 * of a match result.
 */
public interface BallDrawableSource {

    int getBallDrawable(int type);

    int getBallIcon(boolean hasBlue);

    int getSquareIcon(boolean hasBlue);
}
