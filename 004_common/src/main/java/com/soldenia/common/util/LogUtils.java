package com.soldenia.common.util;

import android.util.Log;

/**
 * The app's log, under one tag.
 */
public class LogUtils {
    private static final String TAG = "soldenia";

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
