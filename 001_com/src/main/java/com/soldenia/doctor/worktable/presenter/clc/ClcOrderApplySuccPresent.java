/*
 * Fetches the detail of an applied order by its uuid and shows it on the result view. The filter
 * reports any non-200 code through the view's error method and drops that response. doOnNext then
 * pushes the result to fullOrderDetail before the subscriber sees it, so the subscriber's only job
 * is to end the progress observer.
 */
package com.soldenia.doctor.worktable.presenter.clc;

import android.content.Context;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.entity.OrderDetailEntity;
import com.soldenia.common.widget.ProgressDialogObserver;
import com.soldenia.doctor.worktable.module.IOrderModule;
import com.soldenia.doctor.worktable.module.clc.ClcOrderModule;
import com.soldenia.doctor.worktable.presenter.IOrderApplySuccessPresenter;
import com.soldenia.doctor.worktable.view.IOrderApplySuccessView;

/**
 * @Description : 申请订单结果
 */
public class ClcOrderApplySuccPresent implements IOrderApplySuccessPresenter {

    private IOrderModule mOrderModule;
    private IOrderApplySuccessView mOrderApplySuccessView;

    public ClcOrderApplySuccPresent(IOrderApplySuccessView orderApplySuccessView) {
        mOrderApplySuccessView = orderApplySuccessView;
        mOrderModule = new ClcOrderModule();
    }

    @Override
    public void getOrderDetail(String orderUuid) {
        mOrderModule.getOrderDetail(orderUuid)
                .filter(orderDetailEntityResponseBody -> {
                    Integer code = orderDetailEntityResponseBody.getCode();
                    // Only exactly 200 counts as success; any other code shows the server message
                    // and ends the stream without a value.
                    if (code == 200) {
                        return true;
                    }
                    mOrderApplySuccessView.error(orderDetailEntityResponseBody.getMsg());
                    return false;
                })
                .doOnNext(orderDetailEntityResponseBody -> mOrderApplySuccessView.fullOrderDetail(orderDetailEntityResponseBody.getResult()))
                .subscribe(new ProgressDialogObserver<ResponseBody<OrderDetailEntity>>() {
                    @Override
                    public void onNext(ResponseBody<OrderDetailEntity> entityResponseBody) {
                        // The observer is ended right after the first response, since the view has
                        // already been filled.
                        onComplete();
                    }

                    @Override
                    protected Context attachContext() {
                        return mOrderApplySuccessView.injectContext();
                    }
                });

    }

}
