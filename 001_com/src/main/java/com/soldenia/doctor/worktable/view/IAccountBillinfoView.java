package com.soldenia.doctor.worktable.view;

import com.soldenia.doctor.worktable.entity.AccountBillinfoDataEntity;

/**
 * Receives one page of the account's bill rows (AccountBillInfoPersenter), or the error of a page
 * that failed.
 */
public interface IAccountBillinfoView {
    void receiceAccountBillinfoOk(AccountBillinfoDataEntity accountBillinfoDataEntity);

    void error(String msg);
}
