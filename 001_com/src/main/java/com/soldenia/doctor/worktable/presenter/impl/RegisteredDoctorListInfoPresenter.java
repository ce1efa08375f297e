/*
 * Loads pages of registration records for the signed-in doctor. The stored user's id is fed to the
 * order module's registration-info query, with the page index and size from the inherited
 * ByBasePresenter helpers. Each response's result is handed to fullData with isGetMore.
 * isShowLoading selects RxProgressObserver or SampleObserver, and both report errors to the view
 * as the exception's toString.
 */
package com.soldenia.doctor.worktable.presenter.impl;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.base.ByBasePresenter;
import com.soldenia.common.byh.entity.response.LoginSuccess;
import com.soldenia.common.byh.module.IUserModule;
import com.soldenia.common.byh.module.impl.UserModule;
import com.soldenia.common.rx.SampleObserver;
import com.soldenia.common.widget.RxProgressObserver;
import com.soldenia.doctor.worktable.entity.DoctorRegisteredInfoListEntity;
import com.soldenia.doctor.worktable.module.IOrderModule;
import com.soldenia.doctor.worktable.module.impl.OrderModule;
import com.soldenia.doctor.worktable.presenter.IRegisteredInfoListPresenter;
import com.soldenia.doctor.worktable.view.IRegisteredInfoListView;

import io.reactivex.Observable;

import java.util.List;

public class RegisteredDoctorListInfoPresenter extends ByBasePresenter implements IRegisteredInfoListPresenter {

    private IRegisteredInfoListView mOrderListView;

    private IOrderModule mOrderModule;

    private IUserModule mUserModule;

    public RegisteredDoctorListInfoPresenter(IRegisteredInfoListView orderListView) {
        this.mOrderListView = orderListView;
        this.mOrderModule = new OrderModule();
        this.mUserModule = new UserModule();
    }

    @Override
    public void getRegisteredInfoList(boolean isGetMore, boolean isShowLoading) {
        Observable<ResponseBody<List<DoctorRegisteredInfoListEntity>>> observable = mUserModule
                .getNativeUserInfo(mOrderListView.injectContext())
                .flatMap(response -> {
                    LoginSuccess loginSuccess = (LoginSuccess) response;
                    // getPageIndex runs inside flatMap, so it is evaluated when the user lookup
                    // emits, not when getRegisteredInfoList is called.
                    return mOrderModule.getRegistrationInfoList(loginSuccess.getId(),
                            getPageIndex(isGetMore), getPageSize());
                });
        if (isShowLoading) {
            observable.subscribe(new RxProgressObserver<ResponseBody<List<DoctorRegisteredInfoListEntity>>>() {
                @Override
                public void onReqNext(ResponseBody<List<DoctorRegisteredInfoListEntity>> listResponseBody) {
                    // The response code is not checked before fullData.
                    fullData(mOrderListView, listResponseBody.getResult(), isGetMore);
                    onComplete();
                }

                @Override
                public void onError(Throwable e) {
                    // This branch overrides onError rather than onReqErr. The parent handler runs
                    // before the view reports the error.
                    super.onError(e);
                    mOrderListView.error(e.toString());
                }
            });
        } else {
            observable.subscribe(new SampleObserver<ResponseBody<List<DoctorRegisteredInfoListEntity>>>() {

                @Override
                public void onNext(ResponseBody<List<DoctorRegisteredInfoListEntity>> listResponseBody) {
                    fullData(mOrderListView, listResponseBody.getResult(), isGetMore);
                    // onComplete is called right after fullData, the same way as in the progress
                    // branch.
                    onComplete();
                }

                @Override
                public void onError(Throwable e) {
                    mOrderListView.error(e.toString());
                }
            });
        }
    }
}
