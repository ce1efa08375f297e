/*
 * Shows a screen for picking meeting members from a group: it reads a group id from its arguments,
 * sets up cancel and finish buttons in the toolbar, and connects a search box and two recycler
 * lists to MeetingMemberViewModel. Typed or submitted search text goes to searchMembers, and its
 * callback replaces the data in the full list. Tapping a row maps the visible position back to an
 * index in viewModel.members before calling clickItem. LiveData observers refresh the selected
 * list when selectMemberLen changes and the full list when members changes, and launch starts
 * loading once a group id is known.
 */
package com.soldenia.doctor.mobile_video.ui.meetingmembers

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.soldenia.common.base.kt.IToolView
import com.soldenia.common.byh.entity.response.GroupMembersEntity
import com.soldenia.common.byh.util.VertifyDataUtil
import com.soldenia.doctor.mobile_video.R
import com.soldenia.doctor.mobile_video.adapter.MembersListAdapter
import com.soldenia.doctor.mobile_video.adapter.SelectMembersListAdapter
import com.soldenia.doctor.mobile_video.base.BaseFragment
import com.soldenia.doctor.mobile_video.databinding.SelectMeetingMemberFragmentBinding
import com.soldenia.doctor.mobile_video.weight.DividerItemDecoration
import com.soldenia.doctor.mobile_video.weight.SearchEditText

class MeetingMemberFragment() : BaseFragment<SelectMeetingMemberFragmentBinding, MeetingMemberViewModel>(),
    IToolView {
    private var mGroupId: String? = null

    // Passes the group id to init() through the arguments bundle
    constructor(groupId: String) : this() {
        val bundle = Bundle()
        bundle.putString("GROUP_ID_KEY", groupId)
        arguments = bundle
    }

    override fun getMLayoutId(): Int {
        return R.layout.select_meeting_member_fragment
    }

    override fun bindViewModel(): MeetingMemberViewModel {
        return ViewModelProviders.of(this).get(MeetingMemberViewModel::class.java)
    }

    override fun init() {
        // The arguments!! call throws if the fragment was built with the bare constructor and no
        // bundle. The key must match the one written in the groupId constructor.
        mGroupId = arguments!!.getString("GROUP_ID_KEY")
        vToolTitleTextView?.text = "选择成员"
        vToolLeftImage?.visibility = View.GONE
        vLeftTextView?.visibility = View.VISIBLE
        vLeftTextView?.text = mContext.resources.getString(R.string.cancel)
        vLeftTextView?.setTextColor(resources.getColor(R.color.white))
        vLeftTextView?.setBackgroundResource(R.drawable.tool_left_text_bg)
        // Cancel finishes the whole hosting activity rather than just leaving this fragment.
        vLeftTextView?.setOnClickListener { _mActivity.finish() }

        vRightTextView?.visibility = View.VISIBLE
        vRightTextView?.text = mContext.resources.getString(R.string.finish)
        vRightTextView?.setTextColor(resources.getColor(R.color.white))
        vRightTextView?.setBackgroundResource(R.drawable.tool_right_text_bg)
        vRightTextView!!.setOnClickListener {
            // Finish sends only the logged-in user's phone number to subscribeMeeting, so the
            // selected members must already be held in the view model.
            val phone = VertifyDataUtil.getInstance(mContext).loginData.mobileNumber
            viewModel.subscribeMeeting(phone)
        }
        binding.vRecyclerViewAll.addItemDecoration(DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL_LIST))

        val selectAdapter = SelectMembersListAdapter(viewModel, viewModel.selectMembers)
        // This adapter starts with whatever members holds at this point, which may be null. The
        // members observer below fills it once data arrives.
        val memberAdapter = MembersListAdapter(viewModel, viewModel.members.value)

        binding.search.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Every edit reruns the search, and the search button below does the same. Both
                // write their results into the same adapter.
                viewModel.searchMembers(s.toString()) {
                    memberAdapter.setNewData(it)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        binding.search.setOnSearchClickListener(object : SearchEditText.OnSearchClickListener {
            override fun onSearchClick(view: View) {
                val searchText = binding.search.text.toString()
                viewModel.searchMembers(searchText) {
                    memberAdapter.setNewData(it)
                }
            }
        })

        memberAdapter.setOnItemClickListener { adapter, view, position ->
            viewModel.clickItem(viewModel.members.value!!.indexOf(memberAdapter.getItem(position)))
            memberAdapter.notifyItemChanged(position)
        }
        binding.vRecyclerViewSelect.adapter = selectAdapter
        binding.vRecyclerViewAll.adapter = memberAdapter

        // The change alone is what matters here. selectAdapter was given viewModel.selectMembers,
        // so it redraws from that list.
        viewModel.selectMemberLen.observe(this, Observer {
            selectAdapter.notifyDataSetChanged()
        })

        viewModel.members.observe(this, Observer<ArrayList<GroupMembersEntity>> {
            memberAdapter.setNewData(viewModel.members.value)
        })


        // postValue delivers the name to observers asynchronously on the main thread.
        viewModel.mDocName.postValue(VertifyDataUtil.getInstance(mContext).loginData.name)
        mGroupId?.let {
            // Member loading starts only when a group id came through the arguments.
            viewModel.launch(it, VertifyDataUtil.getInstance(mContext).doctorId)
        }
    }

    companion object {
        /**
         * Going through the groupId constructor ensures the bundle that init reads is always
         * present.
         */
        fun newInstance(groupId: String = "123"): MeetingMemberFragment {
            return MeetingMemberFragment(groupId)
        }
    }
}
