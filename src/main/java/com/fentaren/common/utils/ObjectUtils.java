/*
 * Compares two objects for equality where either may be null.
 */
package com.fentaren.common.utils;

/**
 * Null-safe comparisons of objects.
 */
public class ObjectUtils {

    /**
     * True when both are null or a equals b.
     */
    public static boolean isEqual(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }
}
