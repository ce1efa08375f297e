/*
 * Registered at /meeting_host_activity/host, it inflates activity_empty and, from start, loads a
 * new MeetingHostFragment as the root fragment in R.id.rootView.
 */
package com.soldenia.doctor.mobile_video.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.soldenia.common.base.kt.BaseActivity
import com.soldenia.doctor.mobile_video.R
import com.soldenia.doctor.mobile_video.ui.meetinghost.MeetingHostFragment

@Route(path = "/meeting_host_activity/host")
class HostMeetingActivity : BaseActivity() {
    override fun getContentLayoutId(): Int {
        return R.layout.activity_empty
    }

    override fun start() {
       loadRootFragment(R.id.rootView, MeetingHostFragment.newInstance())

    }
}
