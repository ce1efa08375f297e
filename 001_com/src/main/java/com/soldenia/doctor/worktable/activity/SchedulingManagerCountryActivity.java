/*
 * Hosts scheduling management: start() loads a new SchedulingManagerFragment as the root fragment
 * into vRootFragment of by_activity_patients_manager, a layout other hosts in this package share.
 */
package com.soldenia.doctor.worktable.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soldenia.common.base.kt.BaseActivity;
import com.soldenia.doctor.worktable.R;
import com.soldenia.doctor.worktable.SchedulingManagerFragment;

/**
 * 排班管理
 */
@Route(path = "/acount/SchedulingManagerCountryActivity")
public class SchedulingManagerCountryActivity extends BaseActivity {

    @Override
    public void start() {
        SchedulingManagerFragment sManagerFragment = new SchedulingManagerFragment();
        loadRootFragment(R.id.vRootFragment, sManagerFragment);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.by_activity_patients_manager;
    }
}
