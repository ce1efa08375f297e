package com.soldenia.doctor.worktable.view;

import com.soldenia.common.base.ResponseBody;

/**
 * Receives the result of unbinding the bank card (UnBundlingBankCardPresenter).
 */
public interface IUnBundlingBankCardsView {
    void unBundlingBankCardsOk(ResponseBody responseBody);
}
