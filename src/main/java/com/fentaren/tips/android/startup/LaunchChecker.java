/*
 * check asks isMainProcess and calls the callback only on success; when the check fails the
 * callback is never called, and the caller gets no other signal.
 */
package com.fentaren.tips.android.startup;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import com.fentaren.common.BaseApplication;

/**
 * Launch check run by the splash screen before any network work: the launch goes on only in the
 * app's main process (the push SDK starts other processes of the same app).
 */
public class LaunchChecker {

    public interface LaunchCheckCallback {
        void onCheckPassed();
    }

    public void check(LaunchCheckCallback callback) {
        if (isMainProcess(BaseApplication.getInstance())) {
            callback.onCheckPassed();
        }
    }

    private boolean isMainProcess(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing service or process list counts as not the main process.
        if (manager == null || manager.getRunningAppProcesses() == null) return false;
        for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
            if (info.pid == Process.myPid()) {
                // The entry for this pid is the main process only when its name equals the package
                // name; processes with any other name fail.
                return context.getPackageName().equals(info.processName);
            }
        }
        return false;
    }
}
