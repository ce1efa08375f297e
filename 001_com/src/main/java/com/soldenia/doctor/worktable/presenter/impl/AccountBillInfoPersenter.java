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
        // Both branches send the same request and pass getResult() to the view. Only the observer
        // differs, with a progress dialog when isShowLoading is true.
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

                        // The empty error and completion bodies drop the base handling, so on the
                        // silent path a failure reaches neither the user nor
                        // receiceAccountBillinfoOk.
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
