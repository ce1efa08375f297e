/*
 * Reserves space after each item in getItemOffsets and paints the drawable into that space in
 * onDraw, which runs before the items are drawn. Both use thickness(), so the gap and the line
 * always match. Offsets and line positions follow the list's orientation.
 */
package com.soldenia.doctor.mobile_video.weight

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A divider between the rows of a list: the theme's android:listDivider (a 1px grey line when the
 * theme has none). orientation is the list's: VERTICAL_LIST draws a line under each row,
 * LinearLayoutManager.HORIZONTAL (0) a line right of each item.
 */
class DividerItemDecoration(context: Context, private val orientation: Int) : RecyclerView.ItemDecoration() {

    companion object {
        const val VERTICAL_LIST = LinearLayoutManager.VERTICAL
    }

    private val divider: Drawable

    init {
        // Any other value fails at construction with IllegalArgumentException; for example, 2 is
        // rejected.
        require(orientation == LinearLayoutManager.HORIZONTAL || orientation == VERTICAL_LIST) {
            "orientation must be LinearLayoutManager.HORIZONTAL or VERTICAL_LIST: $orientation"
        }
        val attributes = context.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider))
        divider = attributes.getDrawable(0) ?: ColorDrawable(Color.LTGRAY)
        // The typed array must be recycled once the drawable has been read from it.
        attributes.recycle()
    }

    private fun thickness(): Int {
        val size = if (orientation == VERTICAL_LIST) divider.intrinsicHeight else divider.intrinsicWidth
        // The ColorDrawable fallback has no intrinsic size (-1), so without this it would reserve
        // nothing; 1px is used instead.
        return if (size > 0) size else 1
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (orientation == VERTICAL_LIST) {
            // The offset is only at the bottom, so every item, the last one included, gets a gap
            // below it.
            outRect.set(0, 0, 0, thickness())
        } else {
            outRect.set(0, 0, thickness(), 0)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val size = thickness()
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            if (orientation == VERTICAL_LIST) {
                // Adding translationY keeps the line under an item while it animates, and
                // bottomMargin places the line below the item's margin.
                val top = child.bottom + params.bottomMargin + Math.round(child.translationY)
                // The line spans the list's width inside its horizontal padding.
                divider.setBounds(parent.paddingLeft, top, parent.width - parent.paddingRight, top + size)
            } else {
                val left = child.right + params.rightMargin + Math.round(child.translationX)
                divider.setBounds(left, parent.paddingTop, left + size, parent.height - parent.paddingBottom)
            }
            divider.draw(c)
        }
    }
}
