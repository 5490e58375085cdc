/*
 * get hands out one shared instance per cache directory. put and getAsString lock on it, so in
 * this process a write and a read never interleave. Files are named from the key's hash and
 * length, not from the key itself.
 */
package com.fentaren.common.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

/**
 * Texts kept in files of the app's cache directory, each for a number of seconds: a file holds the
 * moment it expires on its first line and the text after it. An expired text reads as missing and
 * its file is removed.
 */
public class DiskCache {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static DiskCache instance;

    private final File dir;

    private DiskCache(File dir) {
        this.dir = dir;
    }

    public static synchronized DiskCache get(Context context) {
        File dir = new File(context.getApplicationContext().getCacheDir(), "DiskCache");
        // The application context's cache directory is compared, so callers with any context share
        // one instance unless that directory changes.
        if (instance == null || !instance.dir.equals(dir)) {
            instance = new DiskCache(dir);
        }
        return instance;
    }

    /**
     * Keeps the text under the key for saveSeconds; it replaces what the key held.
     */
    public synchronized void put(String key, String value, int saveSeconds) {
        if (value == null || (!dir.isDirectory() && !dir.mkdirs())) {
            return;
        }
        // E.g. saveSeconds 60 written at 1000000 ms stores 1060000 on the first line; 1000L keeps
        // the product in long arithmetic.
        long expires = System.currentTimeMillis() + saveSeconds * 1000L;
        try (FileOutputStream out = new FileOutputStream(file(key))) {
            out.write((expires + "\n" + value).getBytes(UTF_8));
        } catch (IOException e) {
            // A failed write leaves no file, so the key reads as missing instead of half-written.
            file(key).delete();
        }
    }

    /**
     * The text kept under the key; null when there is none or its time is over.
     */
    public synchronized String getAsString(String key) {
        File file = file(key);
        if (!file.isFile()) {
            return null;
        }
        byte[] bytes = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int read = 0;
            // read may return fewer bytes than asked for, so it loops until the buffer is full or
            // the stream ends.
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
        } catch (IOException e) {
            return null;
        }
        String text = new String(bytes, UTF_8);
        int newline = text.indexOf('\n');
        // The check is strict, so at exactly the stored moment the text is still returned; a file
        // without a newline is deleted as well.
        if (newline < 0 || System.currentTimeMillis() > Long.parseLong(text.substring(0, newline))) {
            file.delete();
            return null;
        }
        return text.substring(newline + 1);
    }

    private File file(String key) {
        // E.g. key "ab" has hashCode 3105 and length 2, giving "3105_2"; a null key is treated as
        // the text "null".
        return new File(dir, String.valueOf(key).hashCode() + "_" + String.valueOf(key).length());
    }
}
