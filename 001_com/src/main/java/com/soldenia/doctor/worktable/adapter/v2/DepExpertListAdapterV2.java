/*
 * Shows one pager page per department in the given list and titles each page with the department
 * name. Each page is an expert-list fragment built from that department's organ id and department
 * id. The list is kept by reference, not copied.
 */
package com.soldenia.doctor.worktable.adapter.v2;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.soldenia.common.byh.entity.v2.HospitalDepsmallEntityV2;
import com.soldenia.doctor.worktable.fragment.v2.ExpertListFragmentBH;

import java.util.List;

public class DepExpertListAdapterV2 extends FragmentPagerAdapter {
    private List<HospitalDepsmallEntityV2> departmentEntities;

    public DepExpertListAdapterV2(FragmentManager fm, List datas) {
        super(fm);
        departmentEntities = datas;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return departmentEntities.get(position).getDeptName();
    }

    @Override
    public Fragment getItem(int position) {
        // deptId is held as text and parsed here, so a value that is not a decimal long throws
        // NumberFormatException. The organ id is narrowed to an int.
        return ExpertListFragmentBH.newInstance(departmentEntities.get(position).getOrganId().intValue(), Long.parseLong(departmentEntities.get(position).getDeptId()));
    }

    @Override
    public int getCount() {
        return departmentEntities.size();
    }
}
