/*
 * Loads an order's details by its code and fills the success screen with them, showing a progress
 * dialog tied to the view's Context. The work happens in the filter and doOnNext steps before the
 * observer is reached.
 */
package com.soldenia.doctor.worktable.presenter.impl2;

import android.content.Context;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.entity.OrderDetailEntity;
import com.soldenia.common.rx.ProgressDialogObserver;
import com.soldenia.doctor.worktable.module.IOrderModule;
import com.soldenia.doctor.worktable.module.impl2.BHOrderModule;
import com.soldenia.doctor.worktable.presenter.impl.OrderApplySuccessPresenter;
import com.soldenia.doctor.worktable.view.IOrderApplySuccessView;

public class BHOrderApplySuccessPresenter extends OrderApplySuccessPresenter {
    private IOrderApplySuccessView mOrderApplySuccessView;
    private IOrderModule mOrderModule;

    public BHOrderApplySuccessPresenter(IOrderApplySuccessView orderApplySuccessView) {
        this.mOrderApplySuccessView = orderApplySuccessView;
        mOrderModule = new BHOrderModule();
    }

    @Override
    public void getOrderDetail(String orderCode) {
        // Non-200 responses report the server message and are dropped. For code 200, doOnNext
        // hands the detail to the view before the observer sees the item.
        mOrderModule.getOrderDetail(orderCode).filter(result -> {
            ResponseBody<OrderDetailEntity> responseBody = (ResponseBody<OrderDetailEntity>) result;
            Integer code = responseBody.getCode();
            if (code == 200) {
                return true;
            } else {
                mOrderApplySuccessView.error(responseBody.getMsg());
                return false;
            }
        }).doOnNext(result -> {
            ResponseBody<OrderDetailEntity> responseBody = (ResponseBody<OrderDetailEntity>) result;
            mOrderApplySuccessView.fullOrderDetail(responseBody.getResult());
        }).subscribe(new ProgressDialogObserver<ResponseBody<OrderDetailEntity>>() {
            @Override
            public void onNext(ResponseBody<OrderDetailEntity> responseBody) {
                // Only closes out the flow here, since the view was already filled upstream.
                onComplete();
            }

            @Override
            protected Context attachContext() {
                return mOrderApplySuccessView.injectContext();
            }
        });
    }


}
