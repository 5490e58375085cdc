package com.fentaren.common.permission;

import android.Manifest;

/**
 * Permission groups the app asks for.
 */
public class PermissionType {

    /**
     * Asked at launch, with the phone state.
     */
    public static final String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Sharing saves and reads the shared image.
     */
    public static final String[] SHARE = PERMISSIONS;

    /**
     * Picking a picture from the gallery reads storage.
     */
    public static final String[] STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Taking a photo for a page's file chooser.
     */
    public static final String[] CAMERA = {Manifest.permission.CAMERA};
}
