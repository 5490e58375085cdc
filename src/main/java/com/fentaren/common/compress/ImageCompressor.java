/*
 * Builds a compression job with with and setMaxSize. load wraps the work in a cold Observable, so
 * nothing is decoded until subscription, and the work runs on the subscribing thread unless
 * subscribeOn moves it. compress decodes the file and re-encodes it as JPEG in memory until the
 * bytes fit, then writes them once to a new file in the image directory from FileUtils.
 */
package com.fentaren.common.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.fentaren.common.utils.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.Callable;

import io.reactivex.Observable;

/**
 * Makes a JPEG copy of a picture no larger than a byte limit, for uploads: the quality goes down
 * first, then the picture is halved, until it fits.
 */
public class ImageCompressor {

    /**
     * The quality floor: below it, only halving shrinks the picture.
     */
    private static final int MIN_QUALITY = 30;

    private final Context context;
    /**
     * Default limit: 100 * 1024 = 102400 bytes.
     */
    private int maxSize = 100 * 1024;

    private ImageCompressor(Context context) {
        // Keeps only the application context, so a builder held by a pending Observable holds no
        // Activity.
        this.context = context.getApplicationContext();
    }

    public static ImageCompressor with(Context context) {
        return new ImageCompressor(context);
    }

    /**
     * The largest size of the copy, in bytes.
     */
    public ImageCompressor setMaxSize(int maxSize) {
        this.maxSize = maxSize;
        return this;
    }

    /**
     * Compresses when subscribed; emits the copy, or fails when the file is no picture.
     */
    public Observable<File> load(final File file) {
        return Observable.fromCallable(new Callable<File>() {
            @Override
            public File call() throws Exception {
                return compress(file);
            }
        });
    }

    private File compress(File file) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap == null) {
            throw new IOException("not a picture: " + file);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        // Quality steps through 90, 80, …, 30 first (seven encodes), then each pass halves both
        // sides at quality 30. A 4000x3000 picture goes to 2000x1500, then 1000x750. Division is
        // integer division, so a 5 px side becomes 2.
        while (bytes.size() > maxSize) {
            if (quality > MIN_QUALITY) {
                quality -= 10;
            } else if (bitmap.getWidth() > 1 && bitmap.getHeight() > 1) {
                bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2, true);
            } else {
                // Once either side is 1 px the loop stops, so the copy can still exceed maxSize. A
                // maxSize of 0 or less always ends here.
                break;
            }
            // The buffer is reused: reset drops the previous encode, so size measures only the new
            // one.
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        File dir = FileUtils.getDirectory(context, "image");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File out = new File(dir, "compressed_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream stream = new FileOutputStream(out)) {
            bytes.writeTo(stream);
        }
        return out;
    }
}
