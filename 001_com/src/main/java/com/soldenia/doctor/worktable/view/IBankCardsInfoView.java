package com.soldenia.doctor.worktable.view;

import com.soldenia.common.base.ResponseBody;

/**
 * Receives the bound bank card query (BankCardsInfoPresenter): the response, or unBindCard() when
 * the request fails.
 */
public interface IBankCardsInfoView {
    void setBankCardsOk(ResponseBody responseBody);

    /** The card query failed: show the "no card bound" state. */
    void unBindCard();
}
