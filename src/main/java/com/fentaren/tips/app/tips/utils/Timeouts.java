/*
 * Three delay lengths in milliseconds, shared as public constants.
 */
package com.fentaren.tips.app.tips.utils;

/**
 * Timeouts
 */

public class Timeouts {
    public static final int SHORT_DELAY = 3000;  // 3 seconds
    public static final int MEDIUM_DELAY = 5000;  // 5 seconds
    public static final int LONG_DELAY = 6000;  // 6 seconds
}
