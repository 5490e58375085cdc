// Stand-in for Walle's channel reader (com.meituan.android.walle). Walle is not served by any
// registry in the form the code names, so this is a small replacement that reads the channel
// written into the installed APK's Signing Block (ID 0x71777777, a JSON object).
package com.meituan.android.walle;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.Charset;

public final class WalleChannelReader {

    private static final int CHANNEL_BLOCK_ID = 0x71777777;
    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final int EOCD_MIN_SIZE = 22;
    private static final int MAX_COMMENT_SIZE = 0xffff;
    private static final byte[] SIG_BLOCK_MAGIC =
            "APK Sig Block 42".getBytes(Charset.forName("US-ASCII"));
    /** Upper bound on a value we are willing to read into memory. */
    private static final long MAX_VALUE_SIZE = 1L << 20;

    private WalleChannelReader() {
    }

    /**
     * The "channel" value of the JSON stored under ID 0x71777777 in the APK Signing Block of
     * the installed APK, or null when there is no APK file, no block, no such entry, no
     * "channel" key, or the file can't be read.
     */
    public static String getChannel(Context context) {
        if (context == null) {
            return null;
        }
        ApplicationInfo info = context.getApplicationInfo();
        if (info == null || info.sourceDir == null) {
            return null;
        }
        File apk = new File(info.sourceDir);
        if (!apk.isFile() || !apk.canRead()) {
            return null;
        }
        String json;
        try {
            json = readBlockValue(apk, CHANNEL_BLOCK_ID);
        } catch (IOException e) {
            return null;
        }
        if (json == null) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            if (!object.has("channel") || object.isNull("channel")) {
                return null;
            }
            return object.getString("channel");
        } catch (JSONException e) {
            return null;
        }
    }

    /** UTF-8 text of the Signing Block value with {@code id}, or null if there is none. */
    private static String readBlockValue(File apk, int id) throws IOException {
        RandomAccessFile file = new RandomAccessFile(apk, "r");
        try {
            long eocd = findEndOfCentralDirectory(file);
            if (eocd < 0) {
                return null;
            }
            long cdOffset = readUInt32(file, eocd + 16);
            // Footer before the central directory: block size (8 bytes) + magic (16 bytes).
            if (cdOffset < 32 || cdOffset > eocd) {
                return null;
            }
            byte[] magic = new byte[16];
            file.seek(cdOffset - 16);
            file.readFully(magic);
            if (!java.util.Arrays.equals(magic, SIG_BLOCK_MAGIC)) {
                return null;
            }
            long blockSize = readInt64(file, cdOffset - 24);
            // blockSize counts everything after the leading size field.
            if (blockSize < 24 || blockSize > cdOffset - 8) {
                return null;
            }
            long blockStart = cdOffset - blockSize - 8;
            if (readInt64(file, blockStart) != blockSize) {
                return null;
            }
            long pos = blockStart + 8;
            long pairsEnd = cdOffset - 24;
            while (pos + 12 <= pairsEnd) {
                long pairLength = readInt64(file, pos);
                if (pairLength < 4 || pairLength > pairsEnd - pos - 8) {
                    return null;
                }
                int pairId = (int) readUInt32(file, pos + 8);
                if (pairId == id) {
                    long valueLength = pairLength - 4;
                    if (valueLength > MAX_VALUE_SIZE) {
                        return null;
                    }
                    byte[] value = new byte[(int) valueLength];
                    file.seek(pos + 12);
                    file.readFully(value);
                    return new String(value, Charset.forName("UTF-8"));
                }
                pos += 8 + pairLength;
            }
            return null;
        } finally {
            file.close();
        }
    }

    /** Offset of the End of Central Directory record, or -1 if the file has none. */
    private static long findEndOfCentralDirectory(RandomAccessFile file) throws IOException {
        long length = file.length();
        if (length < EOCD_MIN_SIZE) {
            return -1;
        }
        int tailSize = (int) Math.min(length, EOCD_MIN_SIZE + MAX_COMMENT_SIZE);
        byte[] tail = new byte[tailSize];
        long tailStart = length - tailSize;
        file.seek(tailStart);
        file.readFully(tail);
        for (int i = tailSize - EOCD_MIN_SIZE; i >= 0; i--) {
            if (le32(tail, i) == EOCD_SIGNATURE) {
                int commentLength = (tail[i + 20] & 0xff) | ((tail[i + 21] & 0xff) << 8);
                if (i + EOCD_MIN_SIZE + commentLength == tailSize) {
                    return tailStart + i;
                }
            }
        }
        return -1;
    }

    private static int le32(byte[] b, int off) {
        return (b[off] & 0xff) | ((b[off + 1] & 0xff) << 8)
                | ((b[off + 2] & 0xff) << 16) | ((b[off + 3] & 0xff) << 24);
    }

    private static long readUInt32(RandomAccessFile file, long offset) throws IOException {
        byte[] b = new byte[4];
        file.seek(offset);
        file.readFully(b);
        return le32(b, 0) & 0xffffffffL;
    }

    private static long readInt64(RandomAccessFile file, long offset) throws IOException {
        byte[] b = new byte[8];
        file.seek(offset);
        file.readFully(b);
        long value = 0;
        for (int i = 7; i >= 0; i--) {
            value = (value << 8) | (b[i] & 0xff);
        }
        return value;
    }
}
