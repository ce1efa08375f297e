package com.soldenia.doctor.worktable.view;

import com.soldenia.common.base.ResponseBody;

/**
 * Receives the sum of withdrawals still in progress (GetWithdrawalAmountPresenter).
 */
public interface IGetWithdrawalAmountView {
    void getWithdrawalAmountSuccess(ResponseBody responseBody);
}
