package com.soldenia.doctor.worktable.view;

import com.soldenia.common.base.mvp.IBaseView;
import com.soldenia.common.byh.entity.OrderDetailEntity;

/**
 * The outcome of an application.
 */
public interface IOrderApplySuccessView extends IBaseView {
    /** The order as loaded. */
    void fullOrderDetail(OrderDetailEntity orderDetailEntity);
}
