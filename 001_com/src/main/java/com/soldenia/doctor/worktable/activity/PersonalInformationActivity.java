/*
 * Hosts the personal information screen: start() loads a new PersonalInformationFragment as the
 * root fragment into vRootFragment of by_activity_personal_information, which must provide that
 * container.
 */
package com.soldenia.doctor.worktable.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soldenia.common.base.kt.BaseActivity;
import com.soldenia.doctor.worktable.PersonalInformationFragment;
import com.soldenia.doctor.worktable.R;

@Route(path = "/mineperson/PersonalInformationActivity")
public class PersonalInformationActivity extends BaseActivity {
    @Override
    public void start() {
        PersonalInformationFragment pMFragment = new PersonalInformationFragment();
        loadRootFragment(R.id.vRootFragment, pMFragment);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.by_activity_personal_information;
    }
}
