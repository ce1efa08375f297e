/*
 * Exposes, under an ARouter path, a lookup of a consultation order's detail through
 * ClcOrderModule, and reports the result through a callback the caller supplies.
 */
package com.soldenia.doctor.worktable.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.entity.OrderDetailEntity;
import com.soldenia.common.byh.service.OrderOpralProvider;
import com.soldenia.common.widget.RxProgressObserver;
import com.soldenia.doctor.worktable.module.clc.ClcOrderModule;

@Route(path = "/clc/orderdetail/OrderImplProvider")
public class OrderImplProvider implements OrderOpralProvider {


    @Override
    public void getClcOrderDetail(String orderId, final OnOrderDetailResCallBack onOrderDetailResCallBack) {
        // A new module is built on each call. The callback receives getResult as it is, so it may
        // receive null.
        ClcOrderModule clcOrderModule = new ClcOrderModule();
        clcOrderModule.getOrderDetail(orderId).subscribe(new RxProgressObserver<ResponseBody<OrderDetailEntity>>() {
            @Override
            public void onReqNext(ResponseBody<OrderDetailEntity> orderDetailEntityResponseBody) {
                onOrderDetailResCallBack.onOrderDetail(orderDetailEntityResponseBody.getResult());
            }
        });
    }

    /**
     * init does nothing because this provider keeps no context.
     */
    @Override
    public void init(Context context) {

    }
}
