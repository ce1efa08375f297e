/*
 * Stand-in for FloatWindow's Screen (com.yhao.floatwindow), which no registry serves: the screen's
 * height in pixels, for FloatWindow.Builder.setY(Screen.height, ratio).
 */
package com.yhao.floatwindow;

import android.content.res.Resources;

public class Screen {
    public static final int height = Resources.getSystem().getDisplayMetrics().heightPixels;
}
