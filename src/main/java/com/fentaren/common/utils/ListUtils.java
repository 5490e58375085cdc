/*
 * Compares two lists element by element by identity.
 */
package com.fentaren.common.utils;

import java.util.List;

/**
 * Comparing lists.
 */
public class ListUtils {

    /**
     * Whether both lists hold the same items in the same order (the same objects); two nulls are
     * equal.
     */
    public static boolean isEqual(List<?> a, List<?> b) {
        if (a == b) {
            return true;
        }
        // A null list never equals a non-null one, even an empty one.
        if (a == null || b == null || a.size() != b.size()) {
            return false;
        }
        for (int i = 0; i < a.size(); i++) {
            // Reference comparison: equal but distinct objects, such as two separate copies of the
            // same entity, make the lists differ.
            if (a.get(i) != b.get(i)) {
                return false;
            }
        }
        return true;
    }
}
