package com.soldenia.doctor.worktable.view;

import com.soldenia.doctor.worktable.entity.v2.DocDetailEntity;

/**
 * Receives the doctor's account detail (balance) loaded by AccountBalancePersenter.
 */
public interface IAccountBalanceView {
    void getAccountSuccess(DocDetailEntity docDetailEntity);
}
