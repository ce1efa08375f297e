/*
 * Fetches the balance for the stored doctor and hands the result to the balance view.
 * reqGetAccountBalance reads the doctor id from VertifyDataUtil, converts it to a long and sends
 * it through OrderModule. isShowLoading only chooses which observer subscribes, and both observers
 * pass the response's result to getAccountSuccess.
 */
package com.soldenia.doctor.worktable.presenter.impl;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.base.mvp.BasePresenter;
import com.soldenia.common.byh.util.VertifyDataUtil;
import com.soldenia.common.widget.RxBaseObserver;
import com.soldenia.common.widget.RxProgressObserver;
import com.soldenia.doctor.worktable.entity.v2.DocDetailEntity;
import com.soldenia.doctor.worktable.module.impl.OrderModule;
import com.soldenia.doctor.worktable.view.IAccountBalanceView;

public class AccountBalancePersenter  extends BasePresenter {
    private IAccountBalanceView mIAccountBalanceView;
    private OrderModule mOrderModule;

    public AccountBalancePersenter(IAccountBalanceView  mIAccountBalanceView){
        this.mIAccountBalanceView = mIAccountBalanceView;
        mOrderModule = new OrderModule();
    }


    public void reqGetAccountBalance(Context context,boolean isShowLoading) {
        String id = VertifyDataUtil.getInstance(context).getDoctorId();
        // An empty or null stored id stops the request with a toast, so the view gets no callback
        // at all.
        if( TextUtils.isEmpty(id)) {
            ToastUtils.showLong("doctor id is null");
            return;
        }
        // A stored id that is not a decimal long, such as one containing letters, makes parseLong
        // throw NumberFormatException out of this method before any request is sent.
        long docId = Long.parseLong(id);
        if(isShowLoading) {
            mOrderModule.upDoctorAccountBalance(docId).subscribe(new RxProgressObserver<ResponseBody<DocDetailEntity>>() {
                @Override
                public void onReqNext(ResponseBody<DocDetailEntity> docDetailEntityResponseBody) {
                    mIAccountBalanceView.getAccountSuccess(docDetailEntityResponseBody.getResult());
                }
            });
        } else {
            mOrderModule.upDoctorAccountBalance(docId).subscribe(new RxBaseObserver<ResponseBody<DocDetailEntity>>() {
                @Override
                public void onReqNext(ResponseBody<DocDetailEntity> docDetailEntityResponseBody) {
                    mIAccountBalanceView.getAccountSuccess(docDetailEntityResponseBody.getResult());
                }

                // The empty onError and onComplete replace the base observer's handling, so on
                // this path a failed request produces no call to the view.
                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });
        }
    }
}
