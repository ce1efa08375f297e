/*
 * Registered at /meeting_JOIN_activity/host, it inflates activity_empty and, from start, loads a
 * new JoinMeetingFragment as the root fragment in R.id.rootView, so that layout must contain that
 * id.
 */
package com.soldenia.doctor.mobile_video.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.soldenia.common.base.kt.BaseActivity
import com.soldenia.doctor.mobile_video.R
import com.soldenia.doctor.mobile_video.ui.joinmeeting.JoinMeetingFragment

@Route(path = "/meeting_JOIN_activity/host")
class JoinMeetingActivity : BaseActivity() {
    override fun getContentLayoutId(): Int {
        return R.layout.activity_empty
    }

    override fun start() {
        loadRootFragment(R.id.rootView, JoinMeetingFragment.newInstance())
    }
}
