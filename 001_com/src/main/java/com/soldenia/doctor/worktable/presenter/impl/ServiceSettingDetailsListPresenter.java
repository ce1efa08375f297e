/*
 * Loads an expert's service-setting detail list for one group code and fills the details view.
 * getServiceSettingDetailsInfo first reads the locally stored user through IUserModule. It then
 * flatMaps that user's id and the group code into the order-module request, so the list request
 * starts only after the user info has emitted. The result goes to fullData, inherited from
 * ByBasePresenter, together with isGetMore. isShowLoading only chooses the observer:
 * RxProgressObserver or SampleObserver.
 */
package com.soldenia.doctor.worktable.presenter.impl;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.base.ByBasePresenter;
import com.soldenia.common.byh.module.IUserModule;
import com.soldenia.common.byh.module.impl.UserModule;
import com.soldenia.common.rx.SampleObserver;
import com.soldenia.common.widget.RxProgressObserver;
import com.soldenia.doctor.worktable.entity.ServiceSettingHospitalDetailsListEntity;
import com.soldenia.doctor.worktable.module.IOrderModule;
import com.soldenia.doctor.worktable.module.impl.OrderModule;
import com.soldenia.doctor.worktable.presenter.IServiceSettingInfoDetailsPresenter;
import com.soldenia.doctor.worktable.view.IServiceSettingInfoDetailsView;

import io.reactivex.Observable;

import java.util.List;

/**
 * 服务设置 - 专家设置服务详情列表 Presenter
 */
public class ServiceSettingDetailsListPresenter extends ByBasePresenter implements IServiceSettingInfoDetailsPresenter {

    private IServiceSettingInfoDetailsView mDetailsView;
    private IOrderModule mOrderModule;
    private IUserModule mUserModule;

    public ServiceSettingDetailsListPresenter(IServiceSettingInfoDetailsView detailsView) {
        this.mDetailsView = detailsView;
        mOrderModule = new OrderModule();
        mUserModule = new UserModule();
    }

    @Override
    public void getServiceSettingDetailsInfo(boolean isGetMore, int groupCode, boolean isShowLoading) {
        // If getNativeUserInfo fails, no list request is made and the error reaches the
        // subscriber's onError.
        Observable<ResponseBody<List<ServiceSettingHospitalDetailsListEntity>>> observable = mUserModule.getNativeUserInfo(mDetailsView.injectContext())
                .flatMap(loginSuccess -> mOrderModule.getServiceSettingHospitalDetailsList(loginSuccess.getId(), groupCode));
        if (isShowLoading) {
            observable.subscribe(new RxProgressObserver<ResponseBody<List<ServiceSettingHospitalDetailsListEntity>>>() {
                @Override
                public void onReqNext(ResponseBody<List<ServiceSettingHospitalDetailsListEntity>> listResponseBody) {
                    // fullData receives the view, the raw result list and the caller's isGetMore
                    // flag; the list is not null-checked here.
                    fullData(mDetailsView, listResponseBody.getResult(), isGetMore);
                    // onComplete is called by hand right after the data is handed over.
                    onComplete();
                }

                @Override
                public void onError(Throwable e) {
                    // super.onError runs first so the progress observer's own failure handling
                    // happens before the view gets e.toString().
                    super.onError(e);
                    mDetailsView.error(e.toString());
                }
            });
        } else {
            observable.subscribe(new SampleObserver<ResponseBody<List<ServiceSettingHospitalDetailsListEntity>>>() {
                @Override
                public void onNext(ResponseBody<List<ServiceSettingHospitalDetailsListEntity>> listResponseBody) {
                    fullData(mDetailsView, listResponseBody.getResult(), isGetMore);
                    onComplete();
                }

                @Override
                public void onError(Throwable e) {
                    // In the quiet branch no superclass handler is invoked; the error text is the
                    // only failure handling.
                    mDetailsView.error(e.toString());
                }
            });
        }

    }
}
