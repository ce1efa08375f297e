/*
 * Callbacks from a filter popup: reset, or commit three checked-index lists.
 */
package com.soldenia.doctor.worktable.widget.listener

interface OnClickListener {
    fun clear()
    fun commit(result: List<Int>, result2: List<Int>, result3: List<Int>)
}
