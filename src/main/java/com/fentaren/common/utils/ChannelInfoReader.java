/*
 * Opens the installed APK as a zip and reads one entry in full; a missing entry or any read
 * failure gives null, which callers treat as no channel.
 */
package com.fentaren.common.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Reads the channel info that a channel build writes into the APK as META-INF/channel_info.
 */
public class ChannelInfoReader {

    public static String readChannelInfo(Context context) {
        try (ZipFile apk = new ZipFile(context.getApplicationInfo().sourceDir)) {
            ZipEntry entry = apk.getEntry("META-INF/channel_info");
            if (entry == null) return null;
            try (InputStream in = apk.getInputStream(entry)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                // The whole entry is collected before decoding, so a multi-byte UTF-8 character
                // split across buffers still decodes correctly.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                // trim drops a trailing newline or spaces stored with the value.
                return out.toString("UTF-8").trim();
            }
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
