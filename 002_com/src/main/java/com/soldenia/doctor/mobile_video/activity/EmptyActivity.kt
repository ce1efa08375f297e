/*
 * Shows the fragment registered at the /byhim/FriendsListFragment route as the root fragment in
 * R.id.container when BaseActivity calls start.
 */
package com.soldenia.doctor.mobile_video.activity

import com.alibaba.android.arouter.launcher.ARouter
import com.soldenia.common.base.kt.BaseActivity
import com.soldenia.doctor.mobile_video.R
import me.yokeyword.fragmentation.ISupportFragment

class EmptyActivity : BaseActivity() {
    override fun start() {
        // The route must resolve to an ISupportFragment, or the cast throws.
        val friendListFragment =
            ARouter.getInstance().build("/byhim/FriendsListFragment").navigation() as ISupportFragment
        loadRootFragment(R.id.container, friendListFragment)
    }

    override fun getContentLayoutId(): Int {
        return R.layout.main_activity_empty
    }

}
