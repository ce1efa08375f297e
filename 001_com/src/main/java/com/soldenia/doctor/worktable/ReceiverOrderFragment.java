/*
 * Shows a tab strip over a ViewPager whose pages come from ReceiverOrderAdapter.
 */
package com.soldenia.doctor.worktable;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.soldenia.common.base.kt.BaseFragment;
import com.soldenia.doctor.worktable.adapter.ReceiverOrderAdapter;

public class ReceiverOrderFragment extends BaseFragment {

    @BindView(R2.id.vTabLayout)
    TabLayout vTabLayout;

    @BindView(R2.id.vViewPager)
    ViewPager vViewPager;

    @Override
    public void init() {
        // The child fragment manager is used because the pages are fragments nested inside this
        // one. The adapter is set before tab setup so the tabs can be built from its pages.
        vViewPager.setAdapter(new ReceiverOrderAdapter(getChildFragmentManager()));
        //将TabLayout与ViewPager绑定在一起
        vTabLayout.setupWithViewPager(vViewPager);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.by_fragment_receiver_order;
    }
}
