/*
 * Entry point for the expert list. start() first routes on to /expert_list/famous and then injects
 * the mPatientEntity extra. It loads a FamousExpertFragment as the root fragment and posts the
 * patient as a sticky EventBus event, so a subscriber that registers later still receives it.
 */
package com.soldenia.doctor.worktable.activity;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.soldenia.common.base.kt.BaseActivity;
import com.soldenia.common.byh.entity.PatientEntity;
import com.soldenia.doctor.worktable.FamousExpertFragment;
import com.soldenia.doctor.worktable.R;

import org.greenrobot.eventbus.EventBus;

/**
 * "name":"专家",
 * "desc":"我的专家入口",
 * "url":"/workTable/FamousExpertActivity"
 */
@Route(path = "/workTable/FamousExpertActivity")
public class FamousExpertActivity extends BaseActivity {

    @Autowired
    PatientEntity mPatientEntity;
    private FamousExpertFragment mFamousExpertFragment;

    @Override
    public int getContentLayoutId() {
        return R.layout.by_activity_famous_expert;
    }

    @Override
    public void start() {

        // 跳转到外派专家
        ARouter.getInstance().build("/expert_list/famous").navigation();

        // Injection has to run before sendData(), which reads the injected patient.
        ARouter.getInstance().inject(this);

        // The fragment is created only once per instance, so a repeated start() reuses it.
        if (mFamousExpertFragment == null) {
            mFamousExpertFragment = new FamousExpertFragment();
        }

        loadRootFragment(R.id.vRootFragment, mFamousExpertFragment, true, true);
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
