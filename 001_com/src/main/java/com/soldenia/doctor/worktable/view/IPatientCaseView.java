package com.soldenia.doctor.worktable.view;

import com.soldenia.common.base.mvp.IBaseView;
import com.soldenia.common.byh.entity.OrderDetailEntity;

/**
 * A patient's case.
 */
public interface IPatientCaseView extends IBaseView {
    /** The case as loaded. */
    void fullPatientCase(OrderDetailEntity orderDetailEntity);
}
