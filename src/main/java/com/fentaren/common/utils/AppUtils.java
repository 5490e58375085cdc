/*
 * Reads facts about the app's own package from PackageManager, Resources and ActivityManager; the
 * version and running checks give "" or false instead of throwing.
 */
package com.fentaren.common.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.List;

public class AppUtils {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Only reached if the app's own package can't be found; callers then get an empty
            // string, never null.
            return "";
        }
    }

    /**
     * The application label from the manifest, e.g. the name under the launcher icon.
     */
    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static int getResourceId(Context context, String name, String type) {
        // Resources.getIdentifier returns 0 when no resource has that name and type, so 0 means
        // not found.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /**
     * Whether the app has a task with activities, i.e. a screen of it is open or in the recent
     * tasks; the system reports only the caller's own tasks.
     */
    public static boolean isAppRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // At most 100 tasks are asked for; a missing ActivityManager counts as not running.
        List<ActivityManager.RunningTaskInfo> tasks = manager == null ? null : manager.getRunningTasks(100);
        if (tasks == null) return false;
        for (ActivityManager.RunningTaskInfo task : tasks) {
            // A task counts only when it holds activities and its root activity belongs to this
            // package.
            if (task.numActivities > 0 && task.baseActivity != null
                    && context.getPackageName().equals(task.baseActivity.getPackageName())) {
                return true;
            }
        }
        return false;
    }
}
