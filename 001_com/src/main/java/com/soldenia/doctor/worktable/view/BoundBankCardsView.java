package com.soldenia.doctor.worktable.view;

import com.soldenia.common.base.ResponseBody;

/**
 * Receives the result of saving the bank card (BoundBankCardsPresenter).
 */
public interface BoundBankCardsView {
    void boundBankOk(ResponseBody responseBody);
}
