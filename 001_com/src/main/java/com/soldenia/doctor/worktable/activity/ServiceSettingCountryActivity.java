/*
 * Hosts a single ServiceSettingFragment, which start loads into the vRootFragment container; the
 * activity itself only supplies the layout holding that container.
 */
package com.soldenia.doctor.worktable.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soldenia.common.base.kt.BaseActivity;
import com.soldenia.doctor.worktable.R;
import com.soldenia.doctor.worktable.ServiceSettingFragment;

/**
 * 我的服务设置
 */
@Route(path = "/mineservice/ServiceSettingCountryActivity")
public class ServiceSettingCountryActivity extends BaseActivity {

    public void start() {
        ServiceSettingFragment sSettingFragment = new ServiceSettingFragment();
        loadRootFragment(R.id.vRootFragment,sSettingFragment);
    }
    @Override
    public int getContentLayoutId() {
        // Whatever layout is used here must contain the vRootFragment container.
        return R.layout.by_activity_patients_manager;
    }
}
