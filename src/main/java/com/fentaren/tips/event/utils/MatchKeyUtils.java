/*
 * Derives a match key from an item id by dropping its prefix.
 */
package com.fentaren.tips.event.utils;

/**
 * Keys of a match in the data files.
 */
public class MatchKeyUtils {

    /**
     * The match's key in the odds files: the item id without an issue prefix ("prefix_id" gives
     * "id").
     */
    public static String toMatchKey(String itemId) {
        if (itemId == null) {
            return "";
        }
        // With no underscore, indexOf returns -1 and the whole id is kept. Only the first
        // underscore counts, so "a_b_c" gives "b_c".
        return itemId.substring(itemId.indexOf('_') + 1);
    }
}
