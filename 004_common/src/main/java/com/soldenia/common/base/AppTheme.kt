package com.soldenia.common.base

/**
 * The app-wide look that BaseActivity applies: with a light status bar, activities get a white
 * status bar with dark icons.
 */
object AppTheme {
    @JvmStatic
    var lightStatusBar = true

    @JvmStatic
    fun isLightStatusBar(): Boolean = lightStatusBar
}
