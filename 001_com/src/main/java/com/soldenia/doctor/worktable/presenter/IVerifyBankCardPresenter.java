/*
 * Declares one bank-card verification that takes a BankCardEntity and a dialog flag.
 */
package com.soldenia.doctor.worktable.presenter;

import com.soldenia.doctor.worktable.entity.BankCardEntity;

public interface IVerifyBankCardPresenter {
    void getVerifyBankCardPresenter(BankCardEntity withdrawalAmountEntity, boolean isDialog);
}
