/*
 * Keeps at most one loading dialog in a static field: show reuses it for the same activity,
 * otherwise dismisses the old one and opens a new one owned by the new activity; dissmiss clears
 * the field.
 */
package com.soldenia.common.util;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;

/**
 * One loading indicator for the whole app: shown over an activity while a request runs.
 */
public class GlobeLoadingHelper {
    private static Dialog sDialog;

    public static void show(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (sDialog != null && sDialog.isShowing()) {
            if (sDialog.getOwnerActivity() == activity) {
                return;
            }
            dissmiss();
        }
        Dialog dialog = new Dialog(activity);
        dialog.setOwnerActivity(activity);
        dialog.setCancelable(false);
        dialog.setContentView(new ProgressBar(activity));
        dialog.show();
        sDialog = dialog;
    }

    public static void dissmiss() {
        if (sDialog != null) {
            Activity owner = sDialog.getOwnerActivity();
            // Dismissing is skipped once the owner is destroyed, yet the reference is still
            // dropped so a later show starts fresh.
            if (sDialog.isShowing() && owner != null && !owner.isDestroyed()) {
                sDialog.dismiss();
            }
            sDialog = null;
        }
    }
}
