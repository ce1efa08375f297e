package com.soldenia.common.byh.present;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * ARouter provider (/order_service/order_detail, /remote_order_service/ClcOrderDetailPresent) of
 * an order's detail: loading it, cancelling the order, and fetching its DICOM images.
 */
public interface IOrderDetailPresenter extends IProvider {

    void getOrderDetail(String orderViewId);

    void cancleOrder(String orderId, String cancelReason);

    void getDicomInfo(String dcmUrl);
}
