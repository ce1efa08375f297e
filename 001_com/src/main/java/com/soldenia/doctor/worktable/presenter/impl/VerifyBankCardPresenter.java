/*
 * Sends bank card details to the order module for verification and returns the typed response to
 * the view. The BankCardEntity is passed as it is. isShowLoading picks RxProgressObserver or
 * RxBaseObserver for the same request, and both hand the ResponseBody of BankCardEntity to
 * getVerifyBankCardOk.
 */
package com.soldenia.doctor.worktable.presenter.impl;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.widget.RxBaseObserver;
import com.soldenia.common.widget.RxProgressObserver;
import com.soldenia.doctor.worktable.entity.BankCardEntity;
import com.soldenia.doctor.worktable.module.IOrderModule;
import com.soldenia.doctor.worktable.module.impl.OrderModule;
import com.soldenia.doctor.worktable.presenter.IVerifyBankCardPresenter;
import com.soldenia.doctor.worktable.view.IVerifyBankCardView;

public class VerifyBankCardPresenter implements IVerifyBankCardPresenter {
    private IOrderModule mOrderModule;
    private IVerifyBankCardView mVerifyBankCardView;

    public VerifyBankCardPresenter(IVerifyBankCardView verifyBankCardView) {
        this.mVerifyBankCardView = verifyBankCardView;
        this.mOrderModule = new OrderModule();
    }

    @Override
    public void getVerifyBankCardPresenter(BankCardEntity bankCardEntity, boolean isShowLoading) {
        // The branch changes only the observer class. The request and the view callback are the
        // same in both.
        if (isShowLoading) {
            mOrderModule.verifyBankCard(bankCardEntity).subscribe(new RxProgressObserver<ResponseBody<BankCardEntity>>() {
                @Override
                public void onReqNext(ResponseBody<BankCardEntity> stringResponseBody) {
                    mVerifyBankCardView.getVerifyBankCardOk(stringResponseBody);
                }
            });
        } else {
            // onError and onComplete are overridden with empty bodies and call no super method. A
            // failed verification leaves the view without a callback.
            mOrderModule.verifyBankCard(bankCardEntity).subscribe(new RxBaseObserver<ResponseBody<BankCardEntity>>() {
                @Override
                public void onReqNext(ResponseBody<BankCardEntity> stringResponseBody) {
                    mVerifyBankCardView.getVerifyBankCardOk(stringResponseBody);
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
