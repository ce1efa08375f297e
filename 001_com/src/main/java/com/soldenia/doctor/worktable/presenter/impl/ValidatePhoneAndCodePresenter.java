/*
 * Sends a phone number, an auth code and an auth key to the order module for validation and passes
 * the server response to the view. The three values are set on a ReqWebBody. isShowLoading chooses
 * between RxProgressObserver and RxBaseObserver for the same request. In both cases onReqNext
 * hands the response to getValidatePhoneAndCodeOk.
 */
package com.soldenia.doctor.worktable.presenter.impl;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.entity.req.ReqWebBody;
import com.soldenia.common.widget.RxBaseObserver;
import com.soldenia.common.widget.RxProgressObserver;
import com.soldenia.doctor.worktable.module.IOrderModule;
import com.soldenia.doctor.worktable.module.impl.OrderModule;
import com.soldenia.doctor.worktable.presenter.IValidatePhoneCodePresenter;
import com.soldenia.doctor.worktable.view.IValidatePhoneAndCodeView;

public class ValidatePhoneAndCodePresenter implements IValidatePhoneCodePresenter {
    private IOrderModule mOrderModule;
    private IValidatePhoneAndCodeView mValidatePhoneAndCodeView;

    public ValidatePhoneAndCodePresenter(IValidatePhoneAndCodeView validatePhoneAndCodeView) {
        this.mValidatePhoneAndCodeView = validatePhoneAndCodeView;
        this.mOrderModule = new OrderModule();
    }


    @Override
    public void getValidatePhoneCodePresenter(String phone,String code,String authKey,boolean isShowLoading) {

        // Parameter mapping: authKey goes to authKey, code to authCode and phone to phoneNum.
        ReqWebBody reqWebBody = new ReqWebBody();
        reqWebBody.setAuthKey(authKey);
        reqWebBody.setAuthCode(code);
        reqWebBody.setPhoneNum(phone);
        // Both branches send the identical body and differ only in the observer class.
        if (isShowLoading) {
            mOrderModule.validatePhoneAndCode(reqWebBody).subscribe(new RxProgressObserver<ResponseBody>() {
                @Override
                public void onReqNext(ResponseBody stringResponseBody) {
                    mValidatePhoneAndCodeView.getValidatePhoneAndCodeOk(stringResponseBody);
                }
            });
        } else {
            // Here onError and onComplete are overridden with empty bodies and call no super
            // method. A failed validation therefore never reaches the view.
            mOrderModule.validatePhoneAndCode(reqWebBody).subscribe(new RxBaseObserver<ResponseBody>() {
                @Override
                public void onReqNext(ResponseBody stringResponseBody) {
                    mValidatePhoneAndCodeView.getValidatePhoneAndCodeOk(stringResponseBody);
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
