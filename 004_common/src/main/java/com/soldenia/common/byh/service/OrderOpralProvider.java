/*
 * The caller passes an order id and a callback, and the detail comes back through onOrderDetail;
 * this interface gives no separate path for a failure.
 */
package com.soldenia.common.byh.service;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.soldenia.common.byh.entity.OrderDetailEntity;

/**
 * ARouter provider (/clc/orderdetail/OrderImplProvider) of the remote-clinic orders' detail.
 */
public interface OrderOpralProvider extends IProvider {

    void getClcOrderDetail(String orderId, OnOrderDetailResCallBack onOrderDetailResCallBack);

    interface OnOrderDetailResCallBack {
        void onOrderDetail(OrderDetailEntity orderDetailEntity);
    }
}
