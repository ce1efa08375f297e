/*
 * Sends a cash withdrawal request for the signed-in doctor and returns the server's code, message
 * and result to the view. The doctor id is read from VertifyDataUtil storage, not from the user
 * info. The user info only gates the request: the withdrawal call runs inside flatMap after the
 * local user info is emitted, and its value is ignored. The isShowLoading flag only picks between
 * a progress observer and a plain observer for the same chain.
 */
package com.soldenia.doctor.worktable.presenter.impl;

import android.content.Context;
import android.text.TextUtils;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.base.mvp.BasePresenter;
import com.soldenia.common.byh.module.IUserModule;
import com.soldenia.common.byh.module.impl.UserModule;
import com.soldenia.common.byh.util.VertifyDataUtil;
import com.soldenia.common.rx.SampleObserver;
import com.soldenia.common.widget.RxProgressObserver;
import com.soldenia.doctor.worktable.entity.RequestWithdrawCashDataEntity;
import com.soldenia.doctor.worktable.module.impl.OrderModule;
import com.soldenia.doctor.worktable.view.IRequestWithdrawCashView;

import io.reactivex.Observable;

public class RequestWithdrawCashPresenter extends BasePresenter {

    private IRequestWithdrawCashView mRequestWithdrawCashView;
    private OrderModule              mOrderModule;
    private IUserModule mUserModule;

    public RequestWithdrawCashPresenter(
        IRequestWithdrawCashView requestWithdrawCashView) {
        this.mRequestWithdrawCashView = requestWithdrawCashView;
        mOrderModule = new OrderModule();
        mUserModule = new UserModule();
    }

    public void setRequestWithdrawCash(String money, boolean isShowLoading) {

        Context context = mRequestWithdrawCashView.injectContext();
        String docId = VertifyDataUtil.getInstance(context).getDoctorId();
        // -1 marks a missing doctor id. An empty stored id leaves it at -1, and the request is
        // still sent with that value.
        long doctorId = -1;
        if(!TextUtils.isEmpty(docId)) {
            // "1024" gives 1024. A non-numeric id such as "12a" makes Long.parseLong throw
            // NumberFormatException here, before any request is built.
            doctorId = Long.parseLong(docId);
        }
        // The lambda below needs an effectively final variable, and doctorId may be reassigned
        // above, so its value is copied here.
        long finalDoctorId = doctorId;
        Observable<ResponseBody<RequestWithdrawCashDataEntity>> observable =
            mUserModule.getNativeUserInfo(context)
                .flatMap(
                userInfo -> mOrderModule.sendRequestWithdrawCash(finalDoctorId,
                    money));

        if (isShowLoading) {
            observable.subscribe(
                new RxProgressObserver<ResponseBody<RequestWithdrawCashDataEntity>>() {
                    @Override
                    public void onReqNext(ResponseBody<RequestWithdrawCashDataEntity> responseBody) {
                        // The response is passed on whatever its code, so the view must check the
                        // code itself.
                        mRequestWithdrawCashView.receiveSuccess(responseBody.getCode(),responseBody.getMsg(),responseBody.getResult());
                        onComplete();
                    }

                    @Override
                    public void onReqErr(Throwable e) {
                        // Failures arrive through onReqErr in this observer. The super call runs
                        // first, then the view gets the exception text before the manual
                        // onComplete.
                        super.onReqErr(e);
                        mRequestWithdrawCashView.error(e.toString());
                        onComplete();
                    }
                });
        } else {
            observable.subscribe(
                new SampleObserver<ResponseBody<RequestWithdrawCashDataEntity>>() {
                    @Override
                    public void onNext(
                        ResponseBody<RequestWithdrawCashDataEntity> responseBody) {
                        // Unlike the progress branch, no onComplete is called by hand after
                        // delivering the response.
                        mRequestWithdrawCashView.receiveSuccess(responseBody.getCode(),responseBody.getMsg(),responseBody.getResult());
                    }

                    @Override
                    public void onError(Throwable e) {
                        mRequestWithdrawCashView.error(e.toString());
                    }
                });
        }
    }
}
