/*
 * Loads a page of the doctor's account bill details and delivers it to the bill-info view.
 * sendAccountBillinfo passes the caller's AccountBillInfoEntity unchanged to
 * OrderModule.uploadDoctorAccountBillinfo, so the request filters and paging come from that
 * entity. isShowLoading picks the observer. Both observers send the result to
 * receiceAccountBillinfoOk, but only the non-loading observer routes failures to the view's error.
 */
package com.soldenia.doctor.worktable.presenter.impl;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.base.mvp.BasePresenter;
import com.soldenia.common.byh.module.IUserModule;
import com.soldenia.common.byh.module.impl.UserModule;
import com.soldenia.common.widget.RxBaseObserver;
import com.soldenia.common.widget.RxProgressObserver;
import com.soldenia.doctor.worktable.entity.AccountBillInfoEntity;
import com.soldenia.doctor.worktable.entity.AccountBillinfoDataEntity;
import com.soldenia.doctor.worktable.module.impl.OrderModule;
import com.soldenia.doctor.worktable.view.IAccountBillinfoView;

public class AccountBillInfoPersenter extends BasePresenter {

    private IAccountBillinfoView mIAccountBillinfoView;
    private OrderModule mOrderModule;
    private IUserModule mUserModule;

    public AccountBillInfoPersenter(IAccountBillinfoView  mIAccountBillinfoView){
        this.mIAccountBillinfoView = mIAccountBillinfoView;
        mOrderModule = new OrderModule();
        mUserModule = new UserModule();
    }
    //获取明细数据
    public  void sendAccountBillinfo(AccountBillInfoEntity mAccountBillInfoEntity ,boolean isShowLoading){
        // On this path no error callback is overridden, so a failure is left to RxProgressObserver
        // and this class never calls the view's error method.
        if(isShowLoading) {
            mOrderModule.uploadDoctorAccountBillinfo(mAccountBillInfoEntity).
                    subscribe(new RxProgressObserver<ResponseBody<AccountBillinfoDataEntity>>() {
                        @Override
                        public void onReqNext(ResponseBody<AccountBillinfoDataEntity> accountBillinfoDataEntityResponseBody) {
                            mIAccountBillinfoView.receiceAccountBillinfoOk(accountBillinfoDataEntityResponseBody.getResult());
                        }
                    });
        }else {
            mOrderModule.uploadDoctorAccountBillinfo(mAccountBillInfoEntity).
                    subscribe(new RxBaseObserver<ResponseBody<AccountBillinfoDataEntity>>() {
                        @Override
                        public void onReqNext(ResponseBody<AccountBillinfoDataEntity> accountBillinfoDataEntityResponseBody) {
                            mIAccountBillinfoView.receiceAccountBillinfoOk(accountBillinfoDataEntityResponseBody.getResult());
                        }

                        // On the silent path a failure goes to the view's error, which ends the
                        // refresh or load-more and rolls the page index back.
                        @Override
                        public void onError(Throwable e) {
                            // An exception built with no message yields the text "null" here
                            // rather than an empty string.
                            mIAccountBillinfoView.error(String.valueOf(e.getMessage()));
                        }

                        // A server-side rejection is forwarded with its message; String.valueOf
                        // turns a null message into the text "null", so the view always receives a
                        // non-null string.
                        @Override
                        public void onReqErr(int errCode, String msg, String data) {
                            mIAccountBillinfoView.error(String.valueOf(msg));
                        }

                        // Completion does nothing here, so the view gets no separate
                        // end-of-request signal on this path.
                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }
}
