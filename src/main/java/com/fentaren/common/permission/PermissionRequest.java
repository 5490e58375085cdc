/*
 * Builder for a runtime permission request: with, permissions, requestCode and callback set it up,
 * and request asks only for the ones not yet granted. When nothing is missing, or below Android M,
 * it reports straight to the DefaultPermissionCallback. Otherwise a headless RequestFragment is
 * added to the activity; it asks the system, removes itself and reports the denied list.
 */
package com.fentaren.common.permission;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Asks for the runtime permissions not yet granted and reports the answer to a
 * DefaultPermissionCallback; with all of them granted it reports at once.
 */
public class PermissionRequest {

    private final Activity activity;
    /**
     * Each permissions call appends, so a repeated name is kept and checked twice.
     */
    private final List<String> permissions = new ArrayList<>();
    /**
     * Stays 0 unless requestCode is called.
     */
    private int requestCode;
    private DefaultPermissionCallback callback;

    public static PermissionRequest with(Activity activity) {
        return new PermissionRequest(activity);
    }

    private PermissionRequest(Activity activity) {
        this.activity = activity;
    }

    public PermissionRequest permissions(String... permissions) {
        return permissions(Arrays.asList(permissions));
    }

    public PermissionRequest permissions(List<String> permissions) {
        this.permissions.addAll(permissions);
        return this;
    }

    public PermissionRequest requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public PermissionRequest callback(DefaultPermissionCallback callback) {
        this.callback = callback;
        return this;
    }

    public void request() {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // Below M the missing list is reported at once as the denied one, since there is no
        // runtime prompt to show.
        if (missing.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            callback.onResult(requestCode, missing);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.request = this;
        fragment.missing = missing.toArray(new String[0]);
        // Allowing state loss lets the fragment be added even after the activity has saved its
        // state, where a normal commit throws.
        activity.getFragmentManager().beginTransaction().add(fragment, "permission_request").commitAllowingStateLoss();
    }

    /**
     * Headless fragment that receives the system's answer.
     */
    public static class RequestFragment extends Fragment {
        /**
         * Held in fields, not arguments, so a fragment recreated by the system has no request.
         */
        private PermissionRequest request;
        private String[] missing;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Such a recreated fragment just removes itself without asking again.
            if (request == null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(missing, request.requestCode);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            List<String> denied = new ArrayList<>();
            // The two arrays run in parallel. An empty result, as when the prompt is interrupted,
            // yields an empty denied list.
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permissions[i]);
                }
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            request.callback.onResult(requestCode, denied);
        }
    }
}
