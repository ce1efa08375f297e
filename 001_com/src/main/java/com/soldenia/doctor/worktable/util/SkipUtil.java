package com.soldenia.doctor.worktable.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Opens an activity of this module by its class.
 */
public class SkipUtil {

    public static void skipActivity(Activity activity, Class<?> target) {
        skipActivity(activity, target, null);
    }

    /** Opens the activity with the bundle as its extras (none when null). */
    public static void skipActivity(Activity activity, Class<?> target, Bundle extras) {
        Intent intent = new Intent(activity, target);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
    }
}
