/*
 * Builds the intents and URIs the app uses to exchange images with other apps. The gallery pick
 * intent returns an image URI, which getCropIntent passes to a crop activity that writes a square
 * JPEG to a file, and getUriForFile wraps app files as content URIs. The methods share no state.
 * The authority is derived from the package name on each call.
 */
package com.fentaren.common.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Intents and content URIs for handing the app's files to other apps (camera, gallery) through
 * the manifest's FileProvider.
 */
public class FileProviderUtils {

    /**
     * The authority of the FileProvider declared in the manifest.
     */
    private static String getAuthority(Context context) {
        // Example: package a.b gives authority a.b.fileprovider. The provider declared in the
        // manifest has to carry the same authority, or the FileProvider lookup in getUriForFile
        // fails.
        return context.getPackageName() + ".fileprovider";
    }

    /**
     * A content:// URI for a file under the paths of res/xml/file_provider_paths.xml.
     */
    public static Uri getUriForFile(Context context, File file) {
        return FileProvider.getUriForFile(context, getAuthority(context), file);
    }

    /**
     * Picks one image from the gallery; the result's data is its URI.
     */
    public static Intent getGalleryIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        return intent;
    }

    /**
     * Asks a crop app for a square part of the image, written as a JPEG into output.
     */
    public static Intent getCropIntent(Context context, Uri image, File output) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(image, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // Output is 300 by 300 pixels, consistent with the 1:1 aspect set just above.
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("scale", true);
        // With return-data false, the crop app writes its result to the EXTRA_OUTPUT location
        // instead of returning a bitmap in the result intent.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(output));
        // Lets the crop app read the source image URI, which is needed when it is a content URI
        // such as one from getUriForFile.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }
}
