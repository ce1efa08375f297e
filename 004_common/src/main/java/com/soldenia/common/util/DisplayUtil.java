/*
 * Scales dp by screen density, adding 0.5 before the int cast: 10dp at density 1.5 gives 15.
 */
package com.soldenia.common.util;

import android.content.Context;

/**
 * Converts between density-independent and real pixels.
 */
public class DisplayUtil {

    public static int dip2px(Context context, float dipValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * density + 0.5f);
    }
}
