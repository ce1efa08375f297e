/*
 * Loads one order's detail for the order-apply-success screen. The order module's response goes
 * through a status check, and only a code of 200 reaches fullOrderDetail on the view; any other
 * code sends the server message to error. The view given to the first constructor also supplies
 * the context for the progress observer.
 */
package com.soldenia.doctor.worktable.presenter.impl;

import android.content.Context;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.entity.OrderDetailEntity;
import com.soldenia.common.rx.ProgressDialogObserver;
import com.soldenia.doctor.worktable.module.IOrderModule;
import com.soldenia.doctor.worktable.module.impl.OrderModule;
import com.soldenia.doctor.worktable.presenter.IOrderApplySuccessPresenter;
import com.soldenia.doctor.worktable.view.IOrderApplySuccessView;

public class OrderApplySuccessPresenter implements IOrderApplySuccessPresenter {

    private IOrderApplySuccessView mOrderApplySuccessView;

    private IOrderModule mOrderModule;

    public OrderApplySuccessPresenter(IOrderApplySuccessView orderApplySuccessView) {
        this.mOrderApplySuccessView = orderApplySuccessView;
        this.mOrderModule = new OrderModule();
    }

    public OrderApplySuccessPresenter() {
    }

    @Override
    public void getOrderDetail(String orderId) {
        mOrderModule.getOrderDetail(orderId)
                .filter(response -> {
                    Integer code = ((ResponseBody<OrderDetailEntity>) response).getCode();
                    if(code == 200){
                        return true;
                    }
                    mOrderApplySuccessView.error(((ResponseBody<OrderDetailEntity>) response).getMsg());
                    return false;
                })
                .doOnNext(response-> mOrderApplySuccessView.fullOrderDetail(((ResponseBody<OrderDetailEntity>)response).getResult()))
                .subscribe(new ProgressDialogObserver<ResponseBody<OrderDetailEntity>>() {
                    @Override
                    public void onNext(ResponseBody<OrderDetailEntity> orderDetailEntityResponseBody) {
                        // The view was already filled in doOnNext, so onNext only calls
                        // onComplete.
                        onComplete();
                    }

                    @Override
                    protected Context attachContext() {
                        return mOrderApplySuccessView.injectContext();
                    }
                });
    }
}
