/*
 * Shows MemberPeopleEntity rows. It inflates MemberManagerPeopleItemBinding into its own holder
 * type, then for each row loads constractHeadicon into vHeadIcon with Glide and binds the item as
 * entity.
 */
package com.soldenia.doctor.mobile_video.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soldenia.common.imageloader.GlideApp
import com.soldenia.doctor.mobile_video.R
import com.soldenia.doctor.mobile_video.databinding.MemberManagerPeopleItemBinding
import com.soldenia.doctor.mobile_video.entity.MemberPeopleEntity

class MemberPeopleListAdapter(data: List<MemberPeopleEntity>?) :
    BaseQuickAdapter<MemberPeopleEntity, MemberPeopleListAdapter.MemberPeopleViewHolder>(data) {

    /**
     * Adds nothing to BaseViewHolder. It exists so that the adapter's holder type parameter is
     * this class.
     */
    class MemberPeopleViewHolder(view: View) : BaseViewHolder(view) {

    }

    /**
     * viewType is ignored, so every row is inflated from this same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberPeopleViewHolder {
        val viewItem = MemberManagerPeopleItemBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        var memberPeopleViewHolder = MemberPeopleViewHolder(viewItem.root)
        return memberPeopleViewHolder
    }


    override fun convert(helper: MemberPeopleViewHolder, item: MemberPeopleEntity) {
        // The binding is found only because the holder was inflated through the binding class in
        // onCreateViewHolder.
        val dataBinding = DataBindingUtil.getBinding<MemberManagerPeopleItemBinding>(helper.itemView)
        // The head image is loaded by Glide directly, apart from data binding, with the launcher
        // mipmap as placeholder.
        GlideApp.with(helper.itemView.context)
            .load(item.constractHeadicon)
            .placeholder(R.mipmap.ic_launcher)
            .into(dataBinding?.vHeadIcon)
        dataBinding?.let {
            it.entity = item
        }
    }
}
