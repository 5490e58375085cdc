/*
 * Callback that reports a single boolean selection flag to its implementer.
 */
package com.fentaren.tips.event.utils;

public interface StateChangeListener {
    void onSelectionChanged(boolean isSelected);
}
