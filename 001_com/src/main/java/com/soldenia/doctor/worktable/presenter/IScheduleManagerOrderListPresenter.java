/*
 * Declares a scheduling order-list call with refresh and dialog flags.
 */
package com.soldenia.doctor.worktable.presenter;

public interface IScheduleManagerOrderListPresenter {
    void getSchedulingOrderList(boolean isRefresh, boolean isDialog);
}
