/*
 * Opens the hospital selection fragment for a joint consultation and hands it the patient passed
 * in through the route's intent. start injects the patient, loads the fragment, then posts the
 * patient as a sticky EventBus event so the fragment can receive it whenever it subscribes.
 * onDestroy removes that sticky event again.
 */
package com.soldenia.doctor.worktable.activity;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.soldenia.common.base.kt.BaseActivity;
import com.soldenia.common.byh.entity.PatientEntity;
import com.soldenia.doctor.worktable.R;
import com.soldenia.doctor.worktable.SelectHospitalFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * 联合会诊专家选择
 */
@Route(path = "/workTable/HospitalUnionActivity")
public class UnionExpertActivity extends BaseActivity {

    SelectHospitalFragment mSelectHospitalFragment;

    @Autowired
    PatientEntity mPatientEntity;

    public void start() {
        // This must run before sendData; otherwise mPatientEntity is still null and nothing is
        // posted.
        ARouter.getInstance().inject(this);
        if (mSelectHospitalFragment == null) {
            mSelectHospitalFragment = new SelectHospitalFragment();
        }
        loadRootFragment(R.id.vRootFragment, mSelectHospitalFragment, true, true);
        sendData();
    }

    private void sendData() {
        if (mPatientEntity != null) {
            // Because the event is sticky, a subscriber that registers after this post still
            // receives it.
            EventBus.getDefault().postSticky(mPatientEntity);
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.by_activity_union_expert;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the sticky event only if it is still this patient; without this step,
        // subscribers that register later would keep receiving it.
        if (mPatientEntity != null) {
            EventBus.getDefault().removeStickyEvent(mPatientEntity);
        }
    }
}
