package com.soldenia.doctor.worktable.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Starts an activity of this app from a screen.
 */
public class SkipUtil {

    public static void skipActivity(Activity activity, Class<?> cls) {
        skipActivity(activity, cls, null);
    }

    /**
     * extras, when given, become the new activity's intent extras. A screen that is no longer
     * attached (activity null) starts nothing.
     */
    public static void skipActivity(Activity activity, Class<?> cls, Bundle extras) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
    }
}
