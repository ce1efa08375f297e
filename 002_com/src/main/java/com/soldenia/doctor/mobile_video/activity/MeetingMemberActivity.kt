/*
 * Registered at the MeetingMembersProvider route, it passes the GROUP_ID_KEY string from its
 * intent to a new MeetingMemberFragment and loads that fragment into R.id.container.
 */
package com.soldenia.doctor.mobile_video.activity

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.soldenia.common.base.kt.BaseActivity
import com.soldenia.doctor.mobile_video.R
import com.soldenia.doctor.mobile_video.ui.meetingmembers.MeetingMemberFragment

@Route(path = "/mobile/video/meeting/MeetingMembersProvider")
class MeetingMemberActivity : BaseActivity() {
    override fun start() {
        val meetingMemberFragment = MeetingMemberFragment.newInstance()
        val patientBundle = Bundle()
        // The intent must carry extras, or the !! throws. If only the key is missing, null is
        // passed on under GROUP_ID_KEY.
        patientBundle.putString("GROUP_ID_KEY", intent.extras!!.getString("GROUP_ID_KEY"))
        meetingMemberFragment.arguments = patientBundle
        loadRootFragment(R.id.container, meetingMemberFragment)
    }

    override fun getContentLayoutId(): Int {
        return R.layout.main_activity_empty
    }
}
