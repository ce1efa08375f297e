package com.soldenia.common.byh.service;

import com.alibaba.android.arouter.facade.template.IProvider;

import me.yokeyword.fragmentation.ISupportFragment;

/**
 * ARouter provider of the hospital and department pickers.
 */
public interface HosCityListService extends IProvider {

    /** A department picker page with its own action bar. */
    ISupportFragment getActionBarDepartmentFragment();
}
