/*
 * Hosts business card sharing: start() loads a new BusinessCardSharingFragment as the root
 * fragment into vRootFragment. The content layout is by_activity_patients_manager, which other
 * hosts in this package also use; it must provide that container.
 */
package com.soldenia.doctor.worktable.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soldenia.common.base.kt.BaseActivity;
import com.soldenia.doctor.worktable.BusinessCardSharingFragment;
import com.soldenia.doctor.worktable.R;

/**
 * 我的页面-> 名片分享界面
 * 文件名：BusinessCardSharingActivity
 */
@Route(path = "/minecard/BusinessCardSharingActivity")
public class BusinessCardSharingActivity extends BaseActivity {

    @Override
    public void start() {
        BusinessCardSharingFragment bCardShareFragment = new BusinessCardSharingFragment();
        loadRootFragment(R.id.vRootFragment, bCardShareFragment);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.by_activity_patients_manager;
    }
}
