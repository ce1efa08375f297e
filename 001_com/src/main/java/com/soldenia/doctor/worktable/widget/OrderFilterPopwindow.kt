/*
 * Shows a full-screen dropdown popup with the same three checkable tag groups and reports the
 * user's choices to an optional OnClickListener. The constructor sets a translucent dark
 * background and enables outside touches. It then runs initView, which finds the views in
 * contentView, fills the tag groups and calls dispatchEvent to wire up the clicks. Commit sends
 * each group's checked index list to the listener's commit and then dismisses the popup. Clear
 * unchecks every group and calls the listener's clear. A tap on the content view itself dismisses
 * the popup.
 */
package com.soldenia.doctor.worktable.widget

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.blankj.utilcode.util.LogUtils
import com.soldenia.common.byh.view.clearChecked
import com.soldenia.doctor.worktable.R
import com.soldenia.doctor.worktable.widget.listener.OnClickListener
import com.light.android.taggroup.TagGroup

class OrderFilterPopwindow(contentView: View) : PopupWindow(
    contentView, LinearLayout.LayoutParams.MATCH_PARENT,
    LinearLayout.LayoutParams.MATCH_PARENT
), PopUpWindowEx {

    override fun showAsDropDownEx(view: View) {
        super.showAsDropDown(view)

    }

    /**
     * These lateinit fields are assigned in initView, which the constructor calls, so reading them
     * any earlier throws.
     */
    lateinit var vOrderTypes: TagGroup
    lateinit var vOrderTypeMode: TagGroup
    lateinit var vOrderStatus: TagGroup
    lateinit var vClear: TextView
    lateinit var vCommit: TextView
    var listener: OnClickListener? = null

    init {
        // 设置外部黑底
        this.setBackgroundDrawable(
            ColorDrawable(
                (0x8F000000).toInt()
            )
        )
        this.isOutsideTouchable = true
        initView()

    }

    /**
     * Registering again replaces the earlier listener, so only the last one receives clear and
     * commit.
     */
    override fun registerClickListener(clickListener: OnClickListener) {
        this.listener = clickListener
    }


    /**
     * 初始化
     */
    fun initView() {
        vOrderTypes = contentView.findViewById<TagGroup>(R.id.vOrderTypes)
        vOrderTypeMode = contentView.findViewById<TagGroup>(R.id.vOrderTypeMode)
        vOrderStatus = contentView.findViewById<TagGroup>(R.id.vOrderStatus)
        vClear = contentView.findViewById(R.id.vClear)
        vCommit = contentView.findViewById(R.id.vCommit)

        vOrderTypes.mode = TagGroup.Mode.CHECKABLE
        vOrderTypes.tags =
            arrayOf("我的申请", "我的接收")

        vOrderTypeMode.mode = TagGroup.Mode.CHECKABLE
        vOrderTypeMode.tags =
            arrayOf("视频", "图文")


        vOrderStatus.mode = TagGroup.Mode.CHECKABLE
        vOrderStatus.tags =
            arrayOf("新申请", "待处理", "进行中", "已完成", "已取消", "草稿箱")


        dispatchEvent()
    }

    /**
     * 事件分发
     */
    internal fun dispatchEvent() {
        // The content view fills the window, so a tap that no child handles dismisses the popup.
        contentView.setOnClickListener {
            dismiss()
        }
        vClear.setOnClickListener {
            vOrderTypes.clearChecked()
            vOrderTypeMode.clearChecked()
            vOrderStatus.clearChecked()
            listener?.clear()

        }
        vCommit.setOnClickListener {
            LogUtils.i("orderType = ${vOrderTypes.checkedIndexList}")
            LogUtils.i("vOrderTypeMode = ${vOrderTypeMode.checkedIndexList}")
            LogUtils.i("vOrderStatus = ${vOrderStatus.checkedIndexList}")

            // The listener gets indices, not tag text. With no listener registered, the selection
            // is only logged before the popup is dismissed.
            listener?.apply {
                commit(
                    vOrderTypes.checkedIndexList,
                    vOrderTypeMode.checkedIndexList,
                    vOrderStatus.checkedIndexList
                )
            }

            dismiss()
        }
    }


}
