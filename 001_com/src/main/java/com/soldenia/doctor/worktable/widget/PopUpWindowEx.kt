/*
 * Shared contract for filter popups: showing below an anchor view and taking a click listener.
 */
package com.soldenia.doctor.worktable.widget

import android.view.View
import com.soldenia.doctor.worktable.widget.listener.OnClickListener

interface PopUpWindowEx {
    fun showAsDropDownEx(view: View)
    fun registerClickListener(clickListener: OnClickListener)
}
