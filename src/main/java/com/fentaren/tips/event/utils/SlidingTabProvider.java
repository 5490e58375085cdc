/*
 * Implementers expose a left and a right SlidingTabLayout to callers.
 */
package com.fentaren.tips.event.utils;

import com.flyco.tablayout.SlidingTabLayout;

/**
 * tab容器
 */

public interface SlidingTabProvider {
    SlidingTabLayout getLeftTabLayout();
    SlidingTabLayout getRightTabLayout();
}
