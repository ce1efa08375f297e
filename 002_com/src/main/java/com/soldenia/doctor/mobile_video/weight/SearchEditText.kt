/*
 * Reports the search key through one listener that is set after construction. The editor-action
 * handler registered in init checks the action and forwards it.
 */
package com.soldenia.doctor.mobile_video.weight

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatEditText

/**
 * A search box: the keyboard's search action (or Enter) tells the OnSearchClickListener.
 */
class SearchEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    interface OnSearchClickListener {
        fun onSearchClick(view: View)
    }

    private var onSearchClickListener: OnSearchClickListener? = null

    init {
        // Enter counts only on key down, so one press is not reported a second time with its
        // key-up event.
        setOnEditorActionListener { view, actionId, event ->
            val search = actionId == EditorInfo.IME_ACTION_SEARCH ||
                    (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)
            val listener = onSearchClickListener
            // Returning true consumes the action. With no listener set, false lets the default
            // handling go on.
            if (search && listener != null) {
                listener.onSearchClick(view)
                true
            } else {
                false
            }
        }
    }

    fun setOnSearchClickListener(listener: OnSearchClickListener) {
        onSearchClickListener = listener
    }
}
