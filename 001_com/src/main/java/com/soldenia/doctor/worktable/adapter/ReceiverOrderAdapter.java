/*
 * Feeds a three-page pager of receiver order lists. Each page is a ReceiverOrderListFragment
 * created with status 20, 30 or 40, the codes OrderListAdapterV2 maps to its wait-receive, running
 * and finish layouts. The titles follow the same order.
 */
package com.soldenia.doctor.worktable.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.soldenia.doctor.worktable.ReceiverOrderListFragment;

import java.util.ArrayList;
import java.util.List;

public class ReceiverOrderAdapter  extends FragmentPagerAdapter {
    String[] titles = new String[]{"待接诊", "进行中", "已完成"};
    List<Fragment> fragments = new ArrayList<>();
    public ReceiverOrderAdapter(FragmentManager fm) {
        super(fm);
        fragments.add(ReceiverOrderListFragment.newInstance(20));
        fragments.add(ReceiverOrderListFragment.newInstance(30));
        fragments.add(ReceiverOrderListFragment.newInstance(40));
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    public String[] getTitles() {
        return titles;
    }

    @Override
    public int getCount() {
        // The fixed 3 must stay in step with the titles array and the three fragments added in the
        // constructor.
        return 3;
    }
}
