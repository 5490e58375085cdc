/*
 * Converts objects to and from JSON through one shared Gson instance.
 */
package com.fentaren.common.utils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class JsonUtils {

    /**
     * A Gson instance is thread-safe, so one static instance serves all callers.
     */
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * @return null for text that isn't JSON of that type
     */
    public static <T> T fromJson(String json, Class<T> type) {
        // Only JsonSyntaxException is caught; any other exception from Gson reaches the caller.
        try {
            return GSON.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
