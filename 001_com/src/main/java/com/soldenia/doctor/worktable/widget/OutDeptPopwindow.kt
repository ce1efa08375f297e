/*
 * Shows a full-screen filter popup where the user checks order types and order statuses in tag
 * groups, then reports the checked tag indices to a registered listener. The init block sets the
 * backdrop and calls initView, which binds the views, sets up the tags and then calls
 * dispatchEvent to wire the clicks. The listener is optional: while it is null, clear and commit
 * still reset or dismiss the popup but nobody is notified.
 */
package com.soldenia.doctor.worktable.widget

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import com.blankj.utilcode.util.LogUtils
import com.soldenia.common.byh.view.clearChecked
import com.soldenia.doctor.worktable.R
import com.soldenia.doctor.worktable.widget.listener.OnClickListener
import com.light.android.taggroup.TagGroup
import com.light.android.taggroup.TagGroup.Mode

class OutDeptPopwindow(contentView: View) : PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT),
    PopUpWindowEx{

    init {
        // Translucent dark backdrop behind the filter panel.
        setBackgroundDrawable(ColorDrawable(0x8F000000.toInt()))
        // Lets touches outside the window reach the popup so they can dismiss it.
        isOutsideTouchable = true
        // The views are bound here in init, so the lateinit fields are set before any click can
        // fire; the content view must contain all six ids.
        initView()
    }

    override fun showAsDropDownEx(view: View) {
       super.showAsDropDown(view)
    }

    /**
     * Stays null until registerClickListener is called; the clear and commit callbacks are skipped
     * while it is null.
     */
    var listener : OnClickListener ?= null

    override fun registerClickListener(clickListener: OnClickListener) {
        listener = clickListener
    }

    fun initView() {
        vOrderTypes = contentView.findViewById(R.id.vOrderTypes)
        vOrderTypeMode = contentView.findViewById(R.id.vOrderTypeMode)
        vOrderStatus = contentView.findViewById(R.id.vOrderStatus)
        vClear = contentView.findViewById(R.id.vClear)
        vCommit = contentView.findViewById(R.id.vCommit)
        vOrderTypeLabelView = contentView.findViewById(R.id.order_type_mode)

        // This label and its mode group are hidden, but the group is still cleared and its indices
        // are still passed to commit.
        vOrderTypeLabelView.visibility = View.GONE


        vOrderTypes.setMode(Mode.CHECKABLE)
        // The indices follow tag order: checking "我的接收" reports 1.
        vOrderTypes.setTags("我的申请", "我的接收")

        vOrderTypeMode.visibility = View.GONE

        vOrderStatus.setMode(Mode.CHECKABLE)
        // Status indices run from 0 to 4 in this order, so checking the third tag reports 2.
        vOrderStatus.setTags("新申请", "待处理", "进行中", "已完成", "已取消")


        dispatchEvent()
    }



    lateinit var vOrderTypes: TagGroup
    lateinit var vOrderTypeMode: TagGroup
    lateinit var vOrderStatus: TagGroup
    lateinit var vClear: TextView
    lateinit var vCommit: TextView
    lateinit var vOrderTypeLabelView: TextView

    internal fun dispatchEvent() {
        // A click on the root view dismisses the popup without calling the listener.
        contentView.setOnClickListener {

            dismiss()
        }

        // All three groups are reset and the listener is told, but the popup stays open.
        vClear.setOnClickListener {
            vOrderTypes.clearChecked()
            vOrderTypeMode.clearChecked()
            vOrderStatus.clearChecked()
            listener?.clear()
        }

        vCommit.setOnClickListener(View.OnClickListener {
            LogUtils.i("orderType = ${vOrderTypes.checkedIndexList}")

            LogUtils.i("vOrderTypeMode = ${vOrderTypeMode.checkedIndexList}")

            LogUtils.i("vOrderStatus = ${vOrderStatus.checkedIndexList}")

            // The lists are passed as type, mode and status, in that order, and may be empty.
            listener?.run {
                commit(
                    vOrderTypes.checkedIndexList,
                    vOrderTypeMode.checkedIndexList,
                    vOrderStatus.checkedIndexList
                )
            }

            dismiss()
        })
    }
}
