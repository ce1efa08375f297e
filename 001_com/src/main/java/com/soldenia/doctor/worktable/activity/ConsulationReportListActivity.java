/*
 * Hosts the consultation report list: start() loads a new ConsulationReportListFragment as the
 * root fragment into vRootFragment, which the worktab_by_activity_consulation_report_list layout
 * must provide.
 */
package com.soldenia.doctor.worktable.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soldenia.common.base.kt.BaseActivity;
import com.soldenia.doctor.worktable.ConsulationReportListFragment;
import com.soldenia.doctor.worktable.R;

/**
 * 报告列表
 */
@Route(path = "/consulation/consulation_report_list")
public class ConsulationReportListActivity extends BaseActivity{
    @Override
    public void start() {
        ConsulationReportListFragment consulationReportListFragment = new ConsulationReportListFragment();
        loadRootFragment(R.id.vRootFragment, consulationReportListFragment);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.worktab_by_activity_consulation_report_list;
    }
}
