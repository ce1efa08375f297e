/*
 * Entry point for quick order allocation. start() injects the mPatientEntity extra and loads
 * BHOrderApplyFragment with a channel chosen from ByConstant.APPLY_CHANNEL. It then posts the
 * patient as a sticky EventBus event, so the fragment can receive it after registering.
 */
package com.soldenia.doctor.worktable.activity;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.soldenia.common.base.kt.BaseActivity;
import com.soldenia.common.byh.entity.PatientEntity;
import com.soldenia.common.byh.global.ByConstant;
import com.soldenia.doctor.worktable.R;
import com.soldenia.doctor.worktable.fragment.v2.BHOrderApplyFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * "name":"快速派单",   ----- 无专家的情况 50
 * "desc":"首页快速派单入口",
 * "url":"/workTable/QuickAllocationActivity"
 */
@Route(path = "/workTable/QuickAllocationActivity")
public class QuickAllocationActivity extends BaseActivity {


    @Autowired
    PatientEntity mPatientEntity;

    @Override
    public int getContentLayoutId() {
        return R.layout.by_activity_quick_allocation;
    }

    @Override
    public void start() {
        // Injection has to run before sendData(), which reads the injected patient.
        ARouter.getInstance().inject(this);

        // When the global channel is 50, the fragment gets 50; any other value makes it get 30.
        if (ByConstant.APPLY_CHANNEL == 50)
            loadRootFragment(R.id.vRootFragment, BHOrderApplyFragment.newInstance(50));
        else {
            // 北航系统下，分配  30
            loadRootFragment(R.id.vRootFragment, BHOrderApplyFragment.newInstance(30));
        }

        sendData();

    }

    private void sendData() {
        // Without a patient nothing is posted, and any earlier sticky PatientEntity event stays in
        // place.
        if (mPatientEntity != null) {
            EventBus.getDefault().postSticky(mPatientEntity);
        }
    }

}
