/*
 * Fetches the withdrawal amount for the doctor whose id is stored through VertifyDataUtil and
 * passes the raw response to the view's getWithdrawalAmountSuccess. The stored id string is parsed
 * to a long and sent to the order module. The showLoading flag only decides which observer
 * subscribes: RxProgressObserver, or an RxBaseObserver whose error and completion handlers are
 * empty.
 */
package com.soldenia.doctor.worktable.presenter.impl;

import android.content.Context;
import android.text.TextUtils;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.module.IUserModule;
import com.soldenia.common.byh.module.impl.UserModule;
import com.soldenia.common.byh.util.VertifyDataUtil;
import com.soldenia.common.widget.RxBaseObserver;
import com.soldenia.common.widget.RxProgressObserver;
import com.soldenia.doctor.worktable.module.IOrderModule;
import com.soldenia.doctor.worktable.module.impl.OrderModule;
import com.soldenia.doctor.worktable.presenter.IGetWithdrawalAmountPresenter;
import com.soldenia.doctor.worktable.view.IGetWithdrawalAmountView;

/**
 * <p>获取提现金额</p>
 */
public class GetWithdrawalAmountPresenter implements IGetWithdrawalAmountPresenter {


    /**
     * All three collaborators are fixed for the presenter's life; the modules are created in the
     * constructor rather than passed in.
     */
    private IOrderModule mOrderModule;
    private IUserModule mUserModule;
    private IGetWithdrawalAmountView mGetWithdrawalAmountView;

    public GetWithdrawalAmountPresenter(IGetWithdrawalAmountView getWithdrawalAmountView) {
        this.mGetWithdrawalAmountView = getWithdrawalAmountView;
        mOrderModule = new OrderModule();
        mUserModule = new UserModule();
    }


    @Override
    public void getWithdrawalAmount(Context context, boolean showLoading) {
        String id = VertifyDataUtil.getInstance(context).getDoctorId();
        // With no stored doctor id, the method returns before any request, and the view gets no
        // callback at all.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        // A non-numeric stored id makes parseLong throw NumberFormatException here, before any
        // request is made.
        long docId = Long.parseLong(id);
        // Both branches send the same request and deliver the same response to the view; only the
        // observer type differs.
        if (showLoading){
            mOrderModule
                    .getWithdrawalAmount(docId)
                    .subscribe(new RxProgressObserver<ResponseBody>() {
                        @Override
                        public void onReqNext(ResponseBody responseBody) {
                            mGetWithdrawalAmountView.getWithdrawalAmountSuccess(responseBody);
                        }
                    });
        }else {
            mOrderModule
                    .getWithdrawalAmount(docId)
                    .subscribe(new RxBaseObserver<ResponseBody>() {
                        @Override
                        public void onReqNext(ResponseBody responseBody) {
                            mGetWithdrawalAmountView.getWithdrawalAmountSuccess(responseBody);

                        }

                        // This override has an empty body, so in the quiet branch a failed request
                        // reaches the view through no callback.
                        @Override
                        public void onError(Throwable t) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }
}
