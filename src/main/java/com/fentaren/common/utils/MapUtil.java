package com.fentaren.common.utils;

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
        String value = source.get(sourceKey);
        if (value != null) {
            target.put(targetKey, value);
        }
    }
}
