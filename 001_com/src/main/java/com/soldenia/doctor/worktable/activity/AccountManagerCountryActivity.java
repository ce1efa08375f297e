/*
 * Hosts the account income screen: start() creates an AccountIncomeFragment and loads it as the
 * root fragment into the vRootFragment container of the by_activity_account_manager layout.
 */
package com.soldenia.doctor.worktable.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soldenia.common.base.kt.BaseActivity;
import com.soldenia.doctor.worktable.AccountIncomeFragment;
import com.soldenia.doctor.worktable.R;

/**
 * 我的账户
 */

@Route(path = "/acount/AccountManagerCountryActivity")
public class AccountManagerCountryActivity extends BaseActivity {

    @Override
    public void start() {
        AccountIncomeFragment accountIncomeFragment = new AccountIncomeFragment();
        loadRootFragment(R.id.vRootFragment, accountIncomeFragment);
    }

    @Override
    public int getContentLayoutId() {
        // The returned layout must contain vRootFragment, because start() loads the fragment into
        // that container.
        return R.layout.by_activity_account_manager;
    }
}
