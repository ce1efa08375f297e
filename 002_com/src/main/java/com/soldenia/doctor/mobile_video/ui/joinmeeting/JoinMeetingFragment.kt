/*
 * Shows the join-meeting screen: a title bar without its left image, a list of past calls, and a
 * meeting number whose length decides whether joining is allowed. init connects the adapter to the
 * view model's lastCall, and tapping a row copies that row's room number into meetingNumber, which
 * then recomputes meetable. Loading starts last, when the stored phone is passed to launch.
 */
package com.soldenia.doctor.mobile_video.ui.joinmeeting

import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.facade.annotation.Route
import com.soldenia.common.base.kt.IToolView
import com.soldenia.doctor.mobile_video.R
import com.soldenia.doctor.mobile_video.adapter.ConstractListAdapter
import com.soldenia.doctor.mobile_video.base.BaseFragment
import com.soldenia.doctor.mobile_video.databinding.JoinMeetingFragmentBinding
import com.soldenia.doctor.mobile_video.utils.SP
import com.soldenia.doctor.mobile_video.weight.DividerItemDecoration

@Route(path = "/meeting_join/meetingjoin")
class JoinMeetingFragment: BaseFragment<JoinMeetingFragmentBinding, JoinMeetingViewModel>(),
    IToolView {

    /**
     * Required length of a meeting number. With the default "123", which has 3 characters,
     * meetable starts as false.
     */
    val ROOM_NUMBER_LEN = 9;

    private lateinit var constractAdapter: ConstractListAdapter

    override
    fun getMLayoutId(): Int {
        return R.layout.join_meeting_fragment
    }

    override fun bindViewModel(): JoinMeetingViewModel {
       return ViewModelProviders.of(this).get(JoinMeetingViewModel::class.java)
    }

    override fun init() {
        //初始化展示标题
        getVToolTitleTextView().setText("加入会议")
        getVToolLeftImage().visibility = View.GONE

        // lastCall starts as an empty list, so the adapter is built empty and is filled later by
        // the observer below.
        constractAdapter = ConstractListAdapter(viewModel.lastCall.value!!)
        binding.vRecyclerView.setAdapter(constractAdapter)

        viewModel.meetingNumber.observe(this, Observer { it ->
            viewModel.meetable.value = (it.length == ROOM_NUMBER_LEN)
        })

        viewModel.lastCall.observe(this, Observer {
            constractAdapter.setNewData(it)
        })

        constractAdapter.setOnItemClickListener { adapter, view, position ->
            //在会议编号中显示，
            viewModel.meetingNumber.postValue(constractAdapter.data[position].roomNumber)
        }

        binding.vRecyclerView.addItemDecoration(DividerItemDecoration(getMContext(), 0))

        // This runs after the observers are registered, so the queried call list reaches the
        // adapter.
        viewModel.launch(SP.getRoomEntity().phone)
    }

    companion object{
        fun newInstance(): JoinMeetingFragment {
            val joinMeetingFragment = JoinMeetingFragment()
            return joinMeetingFragment
        }
    }
}
