package com.soldenia.doctor.worktable.view;

import com.soldenia.common.base.ResponseBody;

/**
 * Receives the SMS code request (WithdrawCashSmsMsgPresenter); its result carries the authKey.
 */
public interface IWithdrawCashSmsMsgView {
    void getSmsMsgOk(ResponseBody responseBody);

    void onError(String msg);
}
