/*
 * Hosts a tabbed pager of request lists. The pager gets an ApplyListAdapter built on the child
 * fragment manager, and the tab layout then takes its tabs from that pager's adapter.
 */
package com.soldenia.doctor.worktable;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.soldenia.common.base.kt.BaseFragment;
import com.soldenia.doctor.worktable.adapter.ApplyListAdapter;

public class ApplyListFragment extends BaseFragment {

    @BindView(R2.id.vTabLayout)
    TabLayout vTabLayout;
    @BindView(R2.id.vViewPager)
    ViewPager vViewPager;

    public ApplyListFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.by_fragment_apply_list;
    }

    @Override
    public void init() {
        vViewPager.setAdapter(new ApplyListAdapter(getChildFragmentManager()));
        vTabLayout.setupWithViewPager(vViewPager);
    }
}
