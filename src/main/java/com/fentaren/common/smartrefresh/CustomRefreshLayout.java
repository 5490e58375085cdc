/*
 * Adds nothing to SmartRefreshLayout; its two constructors let it be built in code or inflated
 * from XML with attributes.
 */
package com.fentaren.common.smartrefresh;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The app's refresh layout for its lists; it refreshes and loads more as SmartRefreshLayout does.
 */
public class CustomRefreshLayout extends SmartRefreshLayout {

    public CustomRefreshLayout(Context context) {
        super(context);
    }

    public CustomRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
