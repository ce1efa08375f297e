/*
 * Declares one withdrawal-amount request that takes a Context and a dialog-display flag.
 */
package com.soldenia.doctor.worktable.presenter;

import android.content.Context;

public interface IGetWithdrawalAmountPresenter {
    void getWithdrawalAmount(Context context, boolean isShowDialog);

}
