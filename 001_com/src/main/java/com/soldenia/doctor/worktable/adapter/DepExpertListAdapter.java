/*
 * Pages one expert-list fragment per department. The page count, the tab title and the fragment
 * for a position all come from the same position in the department list handed to the constructor.
 */
package com.soldenia.doctor.worktable.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.soldenia.common.byh.entity.DepartmentEntity;
import com.soldenia.doctor.worktable.ExpertListFragment;

import java.util.List;

public class DepExpertListAdapter extends FragmentPagerAdapter {

    private List<DepartmentEntity> departmentEntities;

    public DepExpertListAdapter(FragmentManager fm, List datas) {
        super(fm);
        departmentEntities = datas;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return departmentEntities.get(position).getName();
    }

    @Override
    public Fragment getItem(int position) {
        // Each page gets a fresh ExpertListFragment keyed by the department's hospital id and
        // department id.
        return ExpertListFragment.newInstance(departmentEntities.get(position).getHospitalId(), departmentEntities.get(position).getId());
    }

    @Override
    public int getCount() {
        return departmentEntities.size();
    }
}
