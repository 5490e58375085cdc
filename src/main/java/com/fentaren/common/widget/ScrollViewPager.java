/*
 * Adds a pagingEnabled flag that gates both touch entry points. setCurrentItem is not affected.
 */
package com.fentaren.common.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose swiping between pages can be turned off; pages still change from code.
 */
public class ScrollViewPager extends ViewPager {

    private boolean pagingEnabled = true;

    public ScrollViewPager(Context context) {
        super(context);
    }

    public ScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean pagingEnabled) {
        this.pagingEnabled = pagingEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When paging is off, super is never called, so the pager neither takes touches from its
        // pages nor tracks a drag, and the children get every event.
        return pagingEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false refuses the gesture, which is passed back to the parent.
        return pagingEnabled && super.onTouchEvent(ev);
    }
}
