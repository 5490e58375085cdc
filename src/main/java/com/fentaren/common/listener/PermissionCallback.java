/*
 * Callback that receives an integer result code when a permission request finishes.
 */
package com.fentaren.common.listener;

public interface PermissionCallback {

    void onPermissionCallback(int resultCode);
}
