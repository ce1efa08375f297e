/*
 * Feeds a two-page pager for one patient: a registration list and a consultation list. Both
 * fragments are created up front in the constructor with the same patient id, and pages and titles
 * share position indexes.
 */
package com.soldenia.doctor.worktable.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.soldenia.doctor.worktable.PatientsConsulationListFragment;
import com.soldenia.doctor.worktable.PatientsRegisteredListFragment;

import java.util.ArrayList;
import java.util.List;

public class PatientsListAdapter extends FragmentPagerAdapter {
    String[] titles = new String[]{"挂号", "会诊"};
    List<Fragment> fragments = new ArrayList<>();

    public PatientsListAdapter(FragmentManager fm, long dcPatientInfoId) {
        super(fm);
        fragments.add(PatientsRegisteredListFragment.newInstance(dcPatientInfoId));
        fragments.add(PatientsConsulationListFragment.newInstance(dcPatientInfoId));
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The fixed 2 must match both the titles array and the fragments added in the constructor;
        // adding a page means changing all three.
        return 2;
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
