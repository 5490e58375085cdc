/*
 * Helpers for filling string parameter maps while skipping missing values.
 */
package com.fentaren.common.utils;

import android.text.TextUtils;

import java.util.Map;

/**
 * Copying between parameter maps.
 */
public class MapUtil {

    /**
     * Puts the source's value under its key into the target under the target key, if the source has
     * one.
     */
    public static void copyValue(Map<String, String> target, String targetKey, Map<String, String> source, String sourceKey) {
        // A key present with a null value counts as missing, so the target keeps whatever it had
        // under targetKey.
        String value = source.get(sourceKey);
        if (value != null) {
            target.put(targetKey, value);
        }
    }

    /**
     * Puts the value under the key only when it is neither null nor empty.
     */
    public static void putOptional(Map<String, String> map, String key, String value) {
        // Empty strings are skipped too, unlike copyValue, which copies an empty value.
        if (value != null && value.length() > 0) {
            map.put(key, value);
        }
    }
}
