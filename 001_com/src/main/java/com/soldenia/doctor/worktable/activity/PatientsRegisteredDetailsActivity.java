/*
 * Shows appointment details: start() copies the registeredAllOrderEntity and index extras into a
 * fresh argument Bundle for RegisteredDoctorInfoDetailsFragment, then loads that fragment as the
 * root.
 */
package com.soldenia.doctor.worktable.activity;

import android.os.Bundle;

import com.soldenia.common.base.kt.BaseActivity;
import com.soldenia.doctor.worktable.R;
import com.soldenia.doctor.worktable.RegisteredDoctorInfoDetailsFragment;
import com.soldenia.doctor.worktable.entity.DoctorRegisteredAllOrderEntity;

/**
 * 预约 详情界面
 */

public class PatientsRegisteredDetailsActivity extends BaseActivity {

    @Override
    public void start() {
        // The extras Bundle is used without a null check, so the caller has to supply extras.
        Bundle bundle = getIntent().getExtras();
        DoctorRegisteredAllOrderEntity registeredAllOrderEntity = (DoctorRegisteredAllOrderEntity) bundle.getSerializable("registeredAllOrderEntity");
        // A missing index reads as 0, and that 0 is passed on to the fragment.
        int index = bundle.getInt("index");
        RegisteredDoctorInfoDetailsFragment registeredDetailsFragment = new RegisteredDoctorInfoDetailsFragment();
        Bundle patientBundle = new Bundle();
        patientBundle.putInt("index", index);
        patientBundle.putSerializable("registeredAllOrderEntity", registeredAllOrderEntity);
        registeredDetailsFragment.setArguments(patientBundle);
        loadRootFragment(R.id.vRootFragment, registeredDetailsFragment);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.by_activity_patients_manager;
    }
}
