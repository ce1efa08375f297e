/*
 * Declares one order-detail lookup keyed by a string order id.
 */
package com.soldenia.doctor.worktable.presenter;

public interface IOrderApplySuccessPresenter {
    void getOrderDetail(String orderId);
}
