/*
 * Pages two report fragments, video with code 4 and picture-text with code 5, and relays search
 * text to each page that implements IReportSearchObservable. instantiateItem replaces the stored
 * references with the fragment the FragmentManager actually returns. After recreation that can be
 * a restored instance rather than one made in the constructor, so onChange still reaches the
 * fragments on screen.
 */
package com.soldenia.doctor.worktable.adapter;

import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.soldenia.doctor.worktable.ConsulationReportFragment;
import com.soldenia.doctor.worktable.inter.IReportSearchObservable;

import java.util.ArrayList;

public class ConsulationReportAdapter
         extends FragmentPagerAdapter implements IReportSearchObservable {
    String[] titles = new String[]{"视频", "图文"};
    ArrayList<Fragment> fragments = new ArrayList<>();
    Fragment mVideoFragment;
    Fragment mGraphFragment;
    public ConsulationReportAdapter(FragmentManager fm) {
        super(fm);
        mVideoFragment = ConsulationReportFragment.newInstance(4);
        mGraphFragment = ConsulationReportFragment.newInstance(5);

        fragments.add(mVideoFragment);
        fragments.add(mGraphFragment);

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

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // This keeps getItem and the two fields pointing at the same instance the pager shows.
        fragments.set(position, fragment);
        // Position 0 is video and any other position is picture-text, which holds because the
        // count is 2.
        if (position == 0) {
            mVideoFragment = fragment;
        } else {
            mGraphFragment = fragment;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public void onChange(String searchText) {
        // Each page is checked for null and for the interface separately, so a page that is
        // missing or lacks the interface is skipped and does not receive that search text.
        if (mVideoFragment!=null){
            if (mVideoFragment instanceof IReportSearchObservable ){
                ((IReportSearchObservable) mVideoFragment).onChange(searchText);
            }
        }

        if (mGraphFragment!=null){
            if (mGraphFragment instanceof IReportSearchObservable ){
                ((IReportSearchObservable) mGraphFragment).onChange(searchText);
            }
        }

    }
}
