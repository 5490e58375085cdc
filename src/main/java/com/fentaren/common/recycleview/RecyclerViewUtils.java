/*
 * Changes a RecyclerView's private fling speed limit through reflection.
 */
package com.fentaren.common.recycleview;

import android.support.v7.widget.RecyclerView;

import java.lang.reflect.Field;

/**
 * Settings of a RecyclerView that it keeps no setter for.
 */
public class RecyclerViewUtils {

    /**
     * Caps the speed of a fling, in pixels per second; the list keeps its own cap if the field
     * can't be reached.
     */
    public static void setMaxFlingVelocity(RecyclerView recyclerView, int velocity) {
        try {
            // The field is looked up by its private name on RecyclerView itself. The new value
            // applies only to the instance passed in.
            Field field = RecyclerView.class.getDeclaredField("mMaxFlingVelocity");
            field.setAccessible(true);
            field.setInt(recyclerView, velocity);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // the list keeps the system's fling speed
        }
    }
}
