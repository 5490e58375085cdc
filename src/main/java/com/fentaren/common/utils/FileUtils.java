/*
 * Resolves a per-type app directory, preferring app-specific external storage and falling back to
 * internal storage.
 */
package com.fentaren.common.utils;

import android.content.Context;

import java.io.File;

/**
 * Directories the app keeps its files in.
 */
public class FileUtils {

    /**
     * The app's own directory for one kind of file ("image" ...): on external storage when it is
     * available, else in the internal files directory.
     */
    public static File getDirectory(Context context, String type) {
        // getExternalFilesDir returns null when external storage is unavailable. The fallback File
        // is only a path, not created here.
        File dir = context.getExternalFilesDir(type);
        if (dir == null) {
            dir = new File(context.getFilesDir(), type);
        }
        return dir;
    }
}
