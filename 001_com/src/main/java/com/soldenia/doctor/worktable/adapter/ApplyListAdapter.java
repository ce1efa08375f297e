/*
 * Pages four ApplyOrderListFragment instances, each created once in the constructor with a status
 * code, under the tabs new, pending, in progress and completed. Positions map 0 to 6, 1 to 55, 2
 * to 30 and 3 to 40, the same codes the consultation order list adapter gives those states. The
 * titles array, the fragment list and the fixed count must stay in step.
 */
package com.soldenia.doctor.worktable.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.soldenia.doctor.worktable.ApplyOrderListFragment;

import java.util.ArrayList;
import java.util.List;

public class ApplyListAdapter extends FragmentPagerAdapter {
    String[]titles=new String[]{"新申请","待处理","进行中","已完成"};
    List<Fragment> fragments = new ArrayList<>();


    public ApplyListAdapter(FragmentManager fm) {
        super(fm);
        fragments.add(ApplyOrderListFragment.newInstance(6));
        fragments.add(ApplyOrderListFragment.newInstance(55));
        fragments.add(ApplyOrderListFragment.newInstance(30));
        fragments.add(ApplyOrderListFragment.newInstance(40));
    }
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);

    }

    @Override
    public int getCount() {
        // The count is fixed at 4 rather than taken from fragments.size(), so adding a tab means
        // changing both.
        return 4;
    }

    public String[] getTitles() {
        return titles;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
