/*
 * A static helper with a private constructor; it copies through the system ClipboardManager and
 * reports success as a boolean instead of throwing.
 */
package com.fentaren.common.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Puts plain text on the system clipboard.
 */
public class ClipboardUtils {

    private ClipboardUtils() {
    }

    /**
     * @return false when text is null or the clipboard is unavailable, true once it is copied
     */
    public static boolean copyText(Context context, String text) {
        if (context == null || text == null) return false;
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager == null) return false;
        // The clip has no label and replaces whatever was on the clipboard.
        manager.setPrimaryClip(ClipData.newPlainText(null, text));
        return true;
    }
}
