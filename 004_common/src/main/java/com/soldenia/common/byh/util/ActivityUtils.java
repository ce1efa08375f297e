package com.soldenia.common.byh.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The activities a flow opened, to close them together when it ends (e.g. "back to the home page"
 * after an application).
 */
public class ActivityUtils {
    private static final List<Activity> sActivities = new ArrayList<>();

    private ActivityUtils() {
    }

    public static synchronized void addActivity(Activity activity) {
        if (!sActivities.contains(activity)) {
            sActivities.add(activity);
        }
    }

    /** Finishes every added activity that is still open, and forgets them all. */
    public static synchronized void closeActivity() {
        for (Activity activity : sActivities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        sActivities.clear();
    }
}
