/*
 * Request parameters by name, kept in order. Merging a null set does nothing, and a repeated name
 * takes the new value but keeps its first position, as LinkedHashMap does.
 */
package com.fentaren.common.http.params;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Request parameters by name, kept in the order they were put.
 */
public class HttpParams {

    public final Map<String, String> params = new LinkedHashMap<>();

    public void putAll(HttpParams other) {
        if (other != null) {
            params.putAll(other.params);
        }
    }
}
