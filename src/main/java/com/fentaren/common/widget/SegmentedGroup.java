/*
 * Turns the RadioGroup's checked-id callback into child positions: the constructor installs the
 * group's own check-change listener, which keeps the last checked child index in checkedPosition
 * and passes the old and new index to the listener set later.
 */
package com.fentaren.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/**
 * A row of segments (the radio buttons it holds), one of them checked; checking another one tells
 * the listener the positions of the segment checked before and of the one checked now.
 */
public class SegmentedGroup extends RadioGroup {

    /**
     * Told the position checked before and the one checked now.
     */
    public interface OnSegmentedGroupClickListener {
        void onSegmentedGroupClick(int oldPosition, int newPosition);
    }

    private OnSegmentedGroupClickListener listener;
    /**
     * Stays -1 until a segment is checked, and the old position then reads as 0, so a first check
     * of segment 2 reports old 0, new 2.
     */
    private int checkedPosition = -1;

    public SegmentedGroup(Context context) {
        this(context, null);
    }

    public SegmentedGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int oldPosition = checkedPosition < 0 ? 0 : checkedPosition;
                // indexOfChild gives -1 when no child has the id, as with a cleared check (id -1);
                // the listener then isn't told, and the next check reports 0 as the old position.
                checkedPosition = indexOfChild(findViewById(checkedId));
                if (listener != null && checkedPosition >= 0) {
                    listener.onSegmentedGroupClick(oldPosition, checkedPosition);
                }
            }
        });
    }

    public void setOnSegmentedGroupClickListener(OnSegmentedGroupClickListener listener) {
        this.listener = listener;
    }
}
