/*
 * Builds an order filter screen from three checkable tag groups for order type, consultation mode
 * and order status, each filled from a fixed label array. The layout comes from getLayoutId. init
 * sets each group's mode, then its tags, and then calls dispatchEvent so the clear button can
 * uncheck all three groups.
 */
package com.soldenia.doctor.worktable.fragment.v2

import android.widget.TextView
import com.soldenia.common.base.kt.BaseFragment
import com.soldenia.common.byh.view.clearChecked
import com.soldenia.doctor.worktable.R
import com.light.android.taggroup.TagGroup

class OrderFilterFragment : BaseFragment() {

    override fun init() {
        // The view!! calls throw if init runs before the fragment's view exists, so init must run
        // after the layout is inflated.
        view!!.findViewById<TagGroup>(R.id.vOrderTypes)!!.mode = TagGroup.Mode.CHECKABLE
        view!!.findViewById<TagGroup>(R.id.vOrderTypes)!!.tags =
            arrayOf("我的申请", "我的接收")

        view!!.findViewById<TagGroup>(R.id.vOrderTypeMode)!!.mode = TagGroup.Mode.CHECKABLE
        view!!.findViewById<TagGroup>(R.id.vOrderTypeMode)!!.tags =
            arrayOf("视频", "图文")

        view!!.findViewById<TagGroup>(R.id.vOrderStatus)!!.mode = TagGroup.Mode.CHECKABLE
        view!!.findViewById<TagGroup>(R.id.vOrderStatus)!!.tags =
            arrayOf("新申请", "待处理", "进行中", "已完成", "已取消", "草稿箱")

        dispatchEvent()
    }

    private fun dispatchEvent() {
        // Clearing only resets the checked state of the three groups and notifies nobody.
        view!!.findViewById<TextView>(R.id.vClear)!!.setOnClickListener {
            view!!.findViewById<TagGroup>(R.id.vOrderTypes).clearChecked()
            view!!.findViewById<TagGroup>(R.id.vOrderTypeMode).clearChecked()
            view!!.findViewById<TagGroup>(R.id.vOrderStatus).clearChecked()

        }
    }

    override fun getLayoutId(): Int {

        return R.layout.worktab_by_fragment_order_filter
    }

}
