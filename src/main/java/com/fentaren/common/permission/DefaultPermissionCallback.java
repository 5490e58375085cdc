/*
 * Final step of PermissionRequest. It shows one toast when any permission was refused, however
 * many were, and then passes the request code to PermissionCallback in every case.
 */
package com.fentaren.common.permission;

import android.content.Context;

import com.fentaren.common.R;
import com.fentaren.common.listener.PermissionCallback;
import com.fentaren.common.utils.ToastUtils;

import java.util.List;

/**
 * Tells the user which permissions were refused, then reports the request code to the callback
 * whatever the answer.
 */
public class DefaultPermissionCallback {

    private final Context context;
    private final PermissionCallback callback;

    public DefaultPermissionCallback(Context context, PermissionCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void onResult(int requestCode, List<String> denied) {
        if (!denied.isEmpty()) {
            ToastUtils.showToast(context.getString(R.string.permission_denied));
        }
        // The callback gets only the code, not the denied list. denied must not be null.
        callback.onPermissionCallback(requestCode);
    }
}
