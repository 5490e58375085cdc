/*
 * Each get call makes sure the folder exists and returns a new helper on it; put writes the text
 * as UTF-8 into a file named after the key.
 */
package com.fentaren.common.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Texts kept by key in files of the app's cache folder, so that they outlive the process.
 */
public class CacheUtils {

    private final File dir;

    private CacheUtils(File dir) {
        this.dir = dir;
    }

    public static CacheUtils get(Context context) {
        File dir = new File(context.getCacheDir(), "CacheUtils");
        dir.mkdirs();
        return new CacheUtils(dir);
    }

    /**
     * Keeps the text under the key in place of the one kept before; a failed write keeps none.
     */
    public void put(String key, String value) {
        // The key is used as the file name unchanged, so it must be a valid file name with no path
        // separators.
        File file = new File(dir, key);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            file.delete();
        }
    }
}
