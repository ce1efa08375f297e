/*
 * Declares an order-list call paged by a long lastId, with refresh and dialog flags.
 */
package com.soldenia.doctor.worktable.presenter;

public interface IRegisteredDoctorAllOrderListPresenter {
    void getRegisteredOrderList(boolean isRefresh, long lastId, boolean isDialog);
}
