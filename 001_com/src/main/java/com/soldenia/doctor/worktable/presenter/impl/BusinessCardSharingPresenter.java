/*
 * Fetches the doctor's business card sharing data and delivers its result to the card sharing
 * view. getBusinessAdressInfo wraps the doctor id from VertifyDataUtil in a new ReqWebBody and
 * sends it through OrderModule.getBusinessCardShareInfo. It then passes the CardCodeEntity result
 * to getBusinessAddressInfo; isShowLoading only chooses the observer.
 */
package com.soldenia.doctor.worktable.presenter.impl;

import android.content.Context;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.entity.req.ReqWebBody;
import com.soldenia.common.byh.module.IUserModule;
import com.soldenia.common.byh.module.impl.UserModule;
import com.soldenia.common.byh.util.VertifyDataUtil;
import com.soldenia.common.widget.RxBaseObserver;
import com.soldenia.common.widget.RxProgressObserver;
import com.soldenia.doctor.worktable.entity.v2.CardCodeEntity;
import com.soldenia.doctor.worktable.module.IOrderModule;
import com.soldenia.doctor.worktable.module.impl.OrderModule;
import com.soldenia.doctor.worktable.presenter.IBusinessCardSharingPresenter;
import com.soldenia.doctor.worktable.view.IBusinessCardSharingView;

public class BusinessCardSharingPresenter implements IBusinessCardSharingPresenter {

    private IBusinessCardSharingView mCardInfoInfoView;
    private IOrderModule mOrderModule;
    private IUserModule mUserModule;

    public BusinessCardSharingPresenter(IBusinessCardSharingView mCardInfoInfoView) {
         this.mCardInfoInfoView = mCardInfoInfoView;
         this.mOrderModule = new OrderModule();
         this.mUserModule = new UserModule();
    }

    @Override
    public void getBusinessAdressInfo(Context mContext, boolean isShowLoading ) {
        // The id is placed in the request as stored, with no local check for empty.
        final String docId = VertifyDataUtil.getInstance(mContext).getDoctorId();
        // A fresh body is built on each call, and no other field of it is set here.
        ReqWebBody mBusinessEntity = new ReqWebBody();
        mBusinessEntity.setDoctorId(docId);
        if(isShowLoading ) {
            mOrderModule.getBusinessCardShareInfo(mBusinessEntity).subscribe(new RxProgressObserver<ResponseBody<CardCodeEntity>>() {
                @Override
                public void onReqNext(ResponseBody<CardCodeEntity> cardCodeEntityResponseBody) {
                    // Only the result is passed on; the response code and message are not checked
                    // here.
                    mCardInfoInfoView.getBusinessAddressInfo(cardCodeEntityResponseBody.getResult());
                }
            });
        }else {
            mOrderModule.getBusinessCardShareInfo(mBusinessEntity).subscribe(new RxBaseObserver<ResponseBody<CardCodeEntity>>() {
                @Override
                public void onReqNext(ResponseBody<CardCodeEntity> cardCodeEntityResponseBody) {
                    mCardInfoInfoView.getBusinessAddressInfo(cardCodeEntityResponseBody.getResult());
                }

                // The empty onError and onComplete mean a failure on this path leaves the view
                // without any callback.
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
