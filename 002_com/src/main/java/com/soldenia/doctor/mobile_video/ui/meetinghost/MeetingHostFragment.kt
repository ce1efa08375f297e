/*
 * Shows the meeting host screen. init sets the toolbar, registers WeChat sharing, watches the view
 * model's shareWeChat value and asks the view model to load the meeting for the stored room. When
 * a non-empty meeting ID arrives, the fragment shares an invitation text through WeChat, and
 * onDestroy unregisters the sharer that init registered.
 */
package com.soldenia.doctor.mobile_video.ui.meetinghost

import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.alibaba.android.arouter.facade.annotation.Route
import com.soldenia.common.base.kt.IToolView
import com.soldenia.doctor.mobile_video.R
import com.soldenia.doctor.mobile_video.base.BaseFragment
import com.soldenia.doctor.mobile_video.databinding.MeetingHostFragmentBinding
import com.soldenia.doctor.mobile_video.utils.SP
import com.soldenia.share.WeChatShare

@Route(path = "/meeting_host/meeting_host")
open class MeetingHostFragment : BaseFragment<MeetingHostFragmentBinding, MeetingHostViewModel>(),IToolView {
    /**
     * Created on first access, which is the register call in init.
     */
    val weChatShare by lazy { WeChatShare(mContext) }

    companion object {
        fun newInstance() = MeetingHostFragment()
    }

    override fun getMLayoutId() = R.layout.meeting_host_fragment

    override fun init() {
        vToolTitleTextView.text = "主持会议"
        vToolLeftImage.visibility = View.GONE
        weChatShare.register()
        viewModel.shareWeChat.observe(this, Observer {
            // Skips the empty starting value, so no share fires before a meeting ID exists.
            if (it.isNotEmpty()) {
                weChatShare.shareText("您的好友邀请您加入会议，会议ID为：${viewModel.shareWeChat.value}", shareType = 0)
            }
        })
        // Throws NullPointerException if SP.roomEntity is null, so a room must be stored before
        // this screen opens.
        viewModel.launch(SP.roomEntity!!.phone, SP.roomEntity!!.presenterAvatar, SP.roomEntity!!.presenterName)
    }

    override fun bindViewModel() =
        ViewModelProviders.of(this)[MeetingHostViewModel::class.java]


    override fun onDestroy() {
        super.onDestroy()
        weChatShare.unregister()
    }


}
