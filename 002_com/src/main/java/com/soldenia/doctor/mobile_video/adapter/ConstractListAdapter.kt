/*
 * Shows ConstractEntity rows through data binding. Each holder is inflated from
 * MobileVideoConstractItemBinding, and convert sets the row's item as that binding's entity
 * variable.
 */
package com.soldenia.doctor.mobile_video.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.soldenia.doctor.mobile_video.base.BaseViewHolder
import com.soldenia.doctor.mobile_video.databinding.MobileVideoConstractItemBinding
import com.soldenia.doctor.mobile_video.entity.ConstractEntity

class ConstractListAdapter(list: List<ConstractEntity>) :
        BaseQuickAdapter<ConstractEntity, BaseViewHolder>(list) {

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Inflating through the binding class ties the binding to the root view, which is what
        // lets DataBindingUtil.getBinding find it again in convert.
        val binding = MobileVideoConstractItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
        )
        return BaseViewHolder(binding.root)
    }

    override fun convert(helper: BaseViewHolder, item: ConstractEntity) {
        val dataBinding = DataBindingUtil.getBinding<MobileVideoConstractItemBinding>(helper.itemView)
        // If no binding is attached to the item view, the row is left unbound.
        dataBinding?.let {
            it.entity = item
        }
    }
}
