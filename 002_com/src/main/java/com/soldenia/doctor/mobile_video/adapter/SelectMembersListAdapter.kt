/*
 * Lists GroupMembersEntity rows with SelectMeetingMemberItemBinding. Each row loads headImageUrl
 * into vHeadIcon, with the launcher icon as placeholder, and binds the member as membersEntity.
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
import com.soldenia.doctor.mobile_video.databinding.SelectMeetingMemberItemBinding
import com.soldenia.doctor.mobile_video.ui.meetingmembers.MeetingMemberViewModel

class SelectMembersListAdapter( val viewModel: MeetingMemberViewModel,data: MutableList<GroupMembersEntity>?) :
    BaseMultiItemQuickAdapter<GroupMembersEntity, BaseViewHolder>(data) {
    /**
     * viewType is ignored, so every row uses this layout, and no viewModel variable is set on the
     * binding here.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = SelectMeetingMemberItemBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return BaseViewHolder(binding.root)
    }

    override fun convert(helper: BaseViewHolder, item: GroupMembersEntity) {
        // getBinding returns the binding attached by the inflate in onCreateDefViewHolder. A null
        // result skips the membersEntity assignment.
        val dataBinding = DataBindingUtil.getBinding<SelectMeetingMemberItemBinding>(helper.itemView)
        // Glide loads the head image on its own, separate from the data-binding variables.
        GlideApp.with(helper.itemView.context)
            .load(item.headImageUrl)
            .placeholder(R.mipmap.ic_launcher)
            .into(dataBinding?.vHeadIcon)
        dataBinding?.let {
            it.membersEntity = item
        }
    }


}
