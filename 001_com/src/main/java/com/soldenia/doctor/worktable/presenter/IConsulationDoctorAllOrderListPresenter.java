package com.soldenia.doctor.worktable.presenter;

/**
 * Paging is keyed by a long lastId rather than an int page number.
 */
public interface IConsulationDoctorAllOrderListPresenter {
    /**
     * 会诊接诊医生请求全部订单
     *
     * @param isRefresh 刷新或者加载
     * @param lastId
     * @param isDialog  动画
     */
    void getConsulationReceiverOrderList(boolean isRefresh, long lastId, boolean isDialog);
}
