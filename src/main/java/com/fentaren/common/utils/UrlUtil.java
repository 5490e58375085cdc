/*
 * Provides string checks on addresses that users type: whether one is blank, and adding a default
 * scheme.
 */
package com.fentaren.common.utils;

import android.text.TextUtils;

public class UrlUtil {

    /**
     * True for nothing typed past the scheme, e.g. "http://".
     */
    public static boolean isEmpty(String url) {
        return TextUtils.isEmpty(url) || url.matches("(?i)^(https?://)?$");
    }

    /**
     * Adds "http://" to an address typed without a scheme.
     */
    public static String normalizeUrl(String url) {
        String trimmed = url.trim();
        return trimmed.matches("(?i)^[a-z][a-z0-9+.-]*://.*") ? trimmed : "http://" + trimmed;
    }
}
