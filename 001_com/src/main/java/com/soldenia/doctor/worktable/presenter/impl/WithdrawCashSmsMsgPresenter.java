/*
 * Asks the order module to send an SMS auth code to a phone number and passes the response to the
 * view. isShowLoading picks RxProgressObserver or RxBaseObserver for the same sendSmsAuthCode
 * request. Both pass the ResponseBody of LoginSuccess to getSmsMsgOk.
 */
package com.soldenia.doctor.worktable.presenter.impl;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.base.mvp.BasePresenter;
import com.soldenia.common.byh.entity.response.LoginSuccess;
import com.soldenia.common.widget.RxBaseObserver;
import com.soldenia.common.widget.RxProgressObserver;
import com.soldenia.doctor.worktable.module.impl.OrderModule;
import com.soldenia.doctor.worktable.view.IWithdrawCashSmsMsgView;

public class WithdrawCashSmsMsgPresenter extends BasePresenter {

    /**
     * Declared as the concrete OrderModule rather than an interface, and created in the
     * constructor.
     */
    private OrderModule mOrderModule;
    private IWithdrawCashSmsMsgView mIWithdrawCashSmsMsgView;

    public WithdrawCashSmsMsgPresenter(IWithdrawCashSmsMsgView iWithdrawCashSmsMsgView) {
        this.mIWithdrawCashSmsMsgView = iWithdrawCashSmsMsgView;
        this.mOrderModule = new OrderModule();
    }
    //获取短信验证码
    public void sendWithdrawCashSmsMsgPhoneNum(String phoneNum,boolean isShowLoading){
        // Both branches send the same request and differ only in the observer that receives it.
        if (isShowLoading) {
            mOrderModule.sendSmsAuthCode(phoneNum).subscribe(new RxProgressObserver<ResponseBody<LoginSuccess>>() {
                @Override
                public void onReqNext(ResponseBody<LoginSuccess> loginSuccessResponseBody) {
                    mIWithdrawCashSmsMsgView.getSmsMsgOk(loginSuccessResponseBody);
                }
            });
        } else {
            // onError and onComplete are overridden with empty bodies and call no super method, so
            // a failed send gives the view no callback.
            mOrderModule.sendSmsAuthCode(phoneNum).subscribe(new RxBaseObserver<ResponseBody<LoginSuccess>>() {
                @Override
                public void onReqNext(ResponseBody<LoginSuccess> loginSuccessResponseBody) {
                    mIWithdrawCashSmsMsgView.getSmsMsgOk(loginSuccessResponseBody);
                }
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
