/*
 * Sets one animation duration for every kind of item change on a RecyclerView's item animator.
 */
package com.fentaren.common.recycleview;

import android.support.v7.widget.RecyclerView;

/**
 * Settings of a RecyclerView that its own API spreads over several objects.
 */
public class RecyclerViewHelper {

    /**
     * How long the list animates its rows when they are added, removed, moved or changed.
     */
    public static void setDuration(RecyclerView recyclerView, long millis) {
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        // A list whose animator was removed has none, so the call then does nothing.
        if (animator != null) {
            animator.setAddDuration(millis);
            animator.setRemoveDuration(millis);
            animator.setMoveDuration(millis);
            animator.setChangeDuration(millis);
        }
    }
}
