/*
 * Shows the member management list: init binds the view model to the layout, builds a list of
 * member entries and gives it to the recycler view's adapter, adding a horizontal decoration.
 */
package com.soldenia.doctor.mobile_video.ui.managerpeople

import androidx.lifecycle.ViewModelProviders
import com.soldenia.common.byh.widget.HorizonRectDecoration
import com.soldenia.doctor.mobile_video.R
import com.soldenia.doctor.mobile_video.adapter.MemberPeopleListAdapter
import com.soldenia.doctor.mobile_video.base.BaseFragment
import com.soldenia.doctor.mobile_video.databinding.MemberManagerFragmentBinding
import com.soldenia.doctor.mobile_video.entity.MemberPeopleEntity

import java.util.ArrayList

class MemberManagerFragment : BaseFragment<MemberManagerFragmentBinding, MemberManagerViewModel>() {

    companion object {
        fun newInstance() = MemberManagerFragment()
    }

    override fun getMLayoutId() = R.layout.member_manager_fragment

    override fun init() {
        // Set first so layout expressions that read the view model can see it.
        binding.viewModel = viewModel
        val data = ArrayList<MemberPeopleEntity>()
        // The range 1..100 is inclusive, so the list holds 100 identical entries.
        for (i in 1..100) {
            data.add(MemberPeopleEntity("1", "2", true))
        }
        with(binding.vRecyclerView) {
            adapter = MemberPeopleListAdapter(data)
        }
        binding.vRecyclerView.addItemDecoration(HorizonRectDecoration())
    }

    override fun bindViewModel() = ViewModelProviders.of(this).get(MemberManagerViewModel::class.java)
}
