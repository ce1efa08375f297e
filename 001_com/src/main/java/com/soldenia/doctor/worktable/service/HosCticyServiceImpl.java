package com.soldenia.doctor.worktable.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soldenia.common.byh.service.HosCityListService;
import com.soldenia.doctor.worktable.DepartmentFilterFragment;

import me.yokeyword.fragmentation.ISupportFragment;

/**
 * ARouter provider that lends other screens this module's department picker (the practice
 * experience pages pick a standard department with it).
 */
@Route(path = "/hosservice/SampleHospitalListFragment")
public class HosCticyServiceImpl implements HosCityListService {

    /**
     * The standard department picker (hospital 0) with its action bar shown. It hands the pick
     * back as a fragment result and posts it as a ByhCommEvent.HosDeptDataEvent.
     */
    @Override
    public ISupportFragment getActionBarDepartmentFragment() {
        return DepartmentFilterFragment.newInstance(0, null, false, false);
    }

    /**
     * Nothing is kept from the context.
     */
    @Override
    public void init(Context context) {

    }
}
