/*
 * Hosts the patient management screen: start() loads a new PatientsManagerFragment as the root
 * fragment into vRootFragment of by_activity_patients_manager, a layout other hosts in this
 * package also use.
 */
package com.soldenia.doctor.worktable.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soldenia.common.base.kt.BaseActivity;
import com.soldenia.doctor.worktable.PatientsManagerFragment;
import com.soldenia.doctor.worktable.R;

/**
 * 我的患者
 */

@Route(path = "/patient/PatientsManagerCountryActivity")
public class PatientsManagerCountryActivity extends BaseActivity {
    @Override
    public void start() {
        PatientsManagerFragment patientsManagerFragment = new PatientsManagerFragment();
        loadRootFragment(R.id.vRootFragment, patientsManagerFragment);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.by_activity_patients_manager;
    }
}
