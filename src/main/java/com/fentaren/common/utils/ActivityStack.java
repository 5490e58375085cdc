/*
 * A single static instance holds the list, with no locking; finishAllActivities finishes what is
 * listed and leaves the removal to the remove calls.
 */
package com.fentaren.common.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The activities alive in the process, oldest first (the Application adds and removes them), so
 * that leaving the app can close them all.
 */
public class ActivityStack {

    private static final ActivityStack INSTANCE = new ActivityStack();

    private final List<Activity> activities = new ArrayList<>();

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public void add(Activity activity) {
        activities.add(activity);
    }

    public void remove(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every activity alive.
     */
    public void finishAllActivities() {
        // Walks a copy, so a remove call made during finishing can't change the list being
        // iterated; activities already finishing are skipped.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
