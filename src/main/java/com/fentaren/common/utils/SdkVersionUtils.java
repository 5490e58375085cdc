/*
 * Tells whether the device runs Android 7.0 or later.
 */
package com.fentaren.common.utils;

import android.os.Build;

/**
 * Checks of the running Android version.
 */
public class SdkVersionUtils {

    /**
     * Android 7.0 (API 24) or later, where file:// URIs may no longer leave the app.
     */
    public static boolean isAndroidNougat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }
}
