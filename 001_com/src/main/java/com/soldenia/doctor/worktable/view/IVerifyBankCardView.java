package com.soldenia.doctor.worktable.view;

import com.soldenia.common.base.ResponseBody;

/**
 * Receives the bank card check (VerifyBankCardPresenter); its result is a BankCardEntity.
 */
public interface IVerifyBankCardView {
    void getVerifyBankCardOk(ResponseBody responseBody);
}
