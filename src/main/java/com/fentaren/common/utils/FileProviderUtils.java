package com.fentaren.common.utils;

import android.content.Context;
import android.content.Intent;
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
}
