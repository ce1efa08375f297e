/*
 * Submits bank card binding details to the server and passes the raw response to the binding view.
 * sendBoundBankCardsInfo forwards the caller's BankCardsSaveRequestEntity unchanged to
 * OrderModule.getBankCardsBoundStatus, and isShowLoading only selects the observer.
 */
package com.soldenia.doctor.worktable.presenter.impl;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.base.mvp.BasePresenter;
import com.soldenia.common.widget.RxBaseObserver;
import com.soldenia.common.widget.RxProgressObserver;
import com.soldenia.doctor.worktable.entity.BankCardsSaveRequestEntity;
import com.soldenia.doctor.worktable.module.impl.OrderModule;
import com.soldenia.doctor.worktable.view.BoundBankCardsView;

public class BoundBankCardsPresenter extends BasePresenter {
    private BoundBankCardsView mBoundBankCardsView;

    private OrderModule mOrderModule;

    public BoundBankCardsPresenter (BoundBankCardsView  mBoundBankCardsView){
        this.mBoundBankCardsView = mBoundBankCardsView;
        mOrderModule = new OrderModule();
    }

    // 已绑定银行卡
    public void sendBoundBankCardsInfo(BankCardsSaveRequestEntity mBankCardsSaveRequestEntity, boolean isShowLoading){
        // Both branches send the same request; only the way the response is observed differs.
        if(isShowLoading) {
            mOrderModule.getBankCardsBoundStatus(mBankCardsSaveRequestEntity).subscribe(new RxProgressObserver<ResponseBody>() {
                @Override
                public void onReqNext(ResponseBody responseBody) {
                    // No field of the response is checked here, so the view has to inspect the
                    // code or message itself.
                    mBoundBankCardsView.boundBankOk(responseBody);
                }
            });
        }else {
            mOrderModule.getBankCardsBoundStatus(mBankCardsSaveRequestEntity).subscribe(new RxBaseObserver<ResponseBody>() {
                @Override
                public void onReqNext(ResponseBody responseBody) {
                    mBoundBankCardsView.boundBankOk(responseBody);
                }

                // Empty onError and onComplete mean a failed submission on this path produces no
                // call to the view.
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
