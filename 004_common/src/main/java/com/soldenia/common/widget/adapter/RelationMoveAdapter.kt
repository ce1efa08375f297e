package com.soldenia.common.widget.adapter

import android.view.View
import com.soldenia.common.widget.RelationMoveLayout

/**
 * The data side of a RelationMoveLayout (a two-column picker: a left list, and a right list that
 * depends on the left item chosen). Subclasses hold their own lists: they give the sizes, make and
 * fill the item views (tagging each with its code), style them, and point the right list at a
 * left item in updateRightEvent. The datas argument of the fill methods is always null.
 * flushView() redraws both columns (the first left item chosen), updateRightView() the right one;
 * both may be called before the adapter is set on a layout, which then draws on setAdapter.
 */
abstract class RelationMoveAdapter<T> {
    private var layout: RelationMoveLayout? = null
    private var flushPending = false
    private val rightCacheViews = ArrayList<View>()

    abstract fun getLeftSize(): Int

    abstract fun getRightSize(): Int

    abstract fun getLeftItem(): View

    abstract fun getRightItem(): View

    abstract fun leftDefaultStyle(view: View?)

    abstract fun rightDefaultStyle(view: View?)

    abstract fun leftSelectedStyle(v: View)

    abstract fun rightSelectedStyle(v: View)

    abstract fun fullLeftView(position: Int, datas: List<T>?, v: View?)

    abstract fun fullRightView(position: Int, datas: List<T>?, v: View?)

    /** Points the right list at the children of the left item at position. */
    abstract fun updateRightEvent(position: Int)

    /** The right column's item views as last drawn, by position. */
    fun getRightCacheViews(): List<View> = rightCacheViews

    fun flushView() {
        val target = layout
        if (target == null) {
            flushPending = true
        } else {
            target.fillAll()
        }
    }

    fun updateRightView() {
        layout?.fillRight()
    }

    /** Called by RelationMoveLayout.setAdapter. */
    fun attach(target: RelationMoveLayout) {
        layout = target
        if (flushPending) {
            flushPending = false
            target.fillAll()
        }
    }

    /** Called by RelationMoveLayout when it redraws the right column. */
    fun cacheRightViews(views: List<View>) {
        rightCacheViews.clear()
        rightCacheViews.addAll(views)
    }
}
