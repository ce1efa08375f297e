package com.soldenia.doctor.worktable.view;

import com.soldenia.common.base.mvp.IBaseView;
import com.soldenia.doctor.worktable.entity.RequestWithdrawCashDataEntity;

/**
 * Receives the withdrawal application (RequestWithdrawCashPresenter): response code, message and
 * result.
 */
public interface IRequestWithdrawCashView extends IBaseView {
    void receiveSuccess(int code, String msg, RequestWithdrawCashDataEntity data);
}
