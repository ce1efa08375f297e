/*
 * Lists GroupMembersEntity rows with a single layout, AllMeetingMemberItemBinding. Its viewModel
 * variable is set to the shared MeetingMemberViewModel when each holder is created. convert then
 * loads headImageUrl into vHeadIcon and binds the member.
 */
package com.soldenia.doctor.mobile_video.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.soldenia.common.byh.entity.response.GroupMembersEntity
import com.soldenia.common.imageloader.GlideApp
import com.soldenia.doctor.mobile_video.R
import com.soldenia.doctor.mobile_video.base.BaseViewHolder
import com.soldenia.doctor.mobile_video.databinding.AllMeetingMemberItemBinding
import com.soldenia.doctor.mobile_video.ui.meetingmembers.MeetingMemberViewModel

class MembersListAdapter(val viewModel: MeetingMemberViewModel,  data: MutableList<GroupMembersEntity>?) :
    BaseMultiItemQuickAdapter<GroupMembersEntity, BaseViewHolder>(data) {

    /**
     * viewType is ignored, so whatever item types the multi-item base reports, all rows inflate
     * the same layout.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = AllMeetingMemberItemBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        // Setting the view model once per holder is enough because it is the same object for every
        // row. Only membersEntity changes in convert.
        binding.viewModel = viewModel
        return BaseViewHolder(binding.root)
    }

    override fun convert(helper: BaseViewHolder, item: GroupMembersEntity) {
        val dataBinding = DataBindingUtil.getBinding<AllMeetingMemberItemBinding>(helper.itemView)
        GlideApp.with(helper.itemView.context)
            .load(item.headImageUrl)
            .placeholder(R.mipmap.ic_launcher)
            .into(dataBinding?.vHeadIcon)
        dataBinding?.let {
            // A row whose binding is not found keeps its earlier membersEntity.
            it.membersEntity = item
        }
    }


}
