package com.soldenia.common.base.kt

import android.view.View

/**
 * A screen with the common toolbar (layout common_toolbar, included as vToolBar): the base classes
 * fill their vTool* fields from vToolView and wire its left image to finishCurrentView().
 */
interface IToolView {
    val vToolView: View

    fun finishCurrentView()
}
