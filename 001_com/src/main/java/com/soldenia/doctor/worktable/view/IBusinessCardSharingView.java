package com.soldenia.doctor.worktable.view;

import com.soldenia.doctor.worktable.entity.v2.CardCodeEntity;

/**
 * Receives the doctor's business card share code (BusinessCardSharingPresenter).
 */
public interface IBusinessCardSharingView {
    void getBusinessAddressInfo(CardCodeEntity cardCodeEntity);
}
