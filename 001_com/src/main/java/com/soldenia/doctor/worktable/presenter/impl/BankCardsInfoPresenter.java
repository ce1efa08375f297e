/*
 * Asks the server which bank cards the stored doctor has bound, and reports either the cards or an
 * unbound state to the bank-card view. sendBankCardDoctorId sends the doctor id string from
 * VertifyDataUtil to OrderModule.sendDoctorBankCardsInfo without checking it. isShowLoading only
 * changes the observer. On both paths a success passes the whole ResponseBody to setBankCardsOk,
 * and a request error delivered through onReqErr ends in unBindCard.
 */
package com.soldenia.doctor.worktable.presenter.impl;

import android.content.Context;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.base.mvp.BasePresenter;
import com.soldenia.common.byh.util.VertifyDataUtil;
import com.soldenia.common.widget.RxBaseObserver;
import com.soldenia.common.widget.RxProgressObserver;
import com.soldenia.doctor.worktable.entity.BoundBankCardsInfoEntity;
import com.soldenia.doctor.worktable.module.impl.OrderModule;
import com.soldenia.doctor.worktable.view.IBankCardsInfoView;

public class BankCardsInfoPresenter extends BasePresenter {

    private IBankCardsInfoView mIBankCardsInfoView;
    private OrderModule mOrderModule;

    public BankCardsInfoPresenter (IBankCardsInfoView  mIBankCardsInfoView){
         this.mIBankCardsInfoView = mIBankCardsInfoView;
        mOrderModule = new OrderModule();
    }

    //已绑定过银行卡
    public void  sendBankCardDoctorId(Context mContext, boolean isShowLoading){
        final String docId = VertifyDataUtil.getInstance(mContext).getDoctorId();
        if(isShowLoading) {
            mOrderModule.sendDoctorBankCardsInfo(docId).subscribe(new RxProgressObserver<ResponseBody<BoundBankCardsInfoEntity>>() {
                @Override
                public void onReqNext(ResponseBody<BoundBankCardsInfoEntity> boundBankCardsInfoEntityResponseBody) {
                    // The full body, not just its result, is handed over, so the view receives the
                    // code, the message and the result together.
                    mIBankCardsInfoView.setBankCardsOk(boundBankCardsInfoEntityResponseBody);
                }

                @Override
                public void onReqErr(int errCode, String msg, String data) {
                    // The base error handling runs first, then the view switches to its unbound
                    // state.
                    super.onReqErr(errCode, msg, data);
                    mIBankCardsInfoView.unBindCard();
                }
            });
        }else {
            mOrderModule.sendDoctorBankCardsInfo(docId).subscribe(new RxBaseObserver<ResponseBody<BoundBankCardsInfoEntity>>() {
                @Override
                public void onReqNext(ResponseBody<BoundBankCardsInfoEntity> boundBankCardsInfoEntityResponseBody) {
                    mIBankCardsInfoView.setBankCardsOk(boundBankCardsInfoEntityResponseBody);
                }

                // The empty onError and onComplete replace the base handling, so a thrown error on
                // this path produces no view call; only server errors arriving through onReqErr
                // reach unBindCard.
                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onReqErr(int errCode, String msg, String data) {
                    super.onReqErr(errCode, msg, data);
                    mIBankCardsInfoView.unBindCard();
                }
            });
        }
    }
}
