/*
 * Declares three order-list requests. The last one takes raw List filters, a keyword, a page, a
 * page size and a dialog flag.
 */
package com.soldenia.doctor.worktable.presenter;

import java.util.List;

public interface IOrderListPresenter {

    void getReceiverOrderList(boolean isRefresh, int page);

    void getNewApplyOrderList(boolean isRefresh, int page);

    void getOrderList(List status, List departments, List orderStatus, String keyWord, int page, int pageSize, boolean isShowDialog);
}
