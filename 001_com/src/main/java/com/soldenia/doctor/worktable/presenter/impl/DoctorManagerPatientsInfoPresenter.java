/*
 * Searches the doctor's managed patients by name and pages the results into the view. The stored
 * login info is read first, and its id is used as the doctor id for the order module request. Page
 * index and size come from BasePresenter according to isGetMore. The beShowLoading flag picks
 * RxProgressObserver or SampleObserver. Both pass getResult().getPageData() to fullData and send
 * errors as strings to the view.
 */
package com.soldenia.doctor.worktable.presenter.impl;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.base.mvp.BasePresenter;
import com.soldenia.common.byh.entity.response.LoginSuccess;
import com.soldenia.common.byh.module.IUserModule;
import com.soldenia.common.byh.module.impl.UserModule;
import com.soldenia.common.rx.SampleObserver;
import com.soldenia.common.widget.RxProgressObserver;
import com.soldenia.doctor.worktable.entity.DoctorManagerPatientsInfoDataEntity;
import com.soldenia.doctor.worktable.module.impl.OrderModule;
import com.soldenia.doctor.worktable.view.IDoctorManagerPatientsInfoView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class DoctorManagerPatientsInfoPresenter extends BasePresenter {

    private IDoctorManagerPatientsInfoView mIDoctorManagerPatientsInfoView;
    private OrderModule mOrderModule;
    /**
     * Used to fetch the locally stored login, whose id scopes the patient query.
     */
    private IUserModule mUserModule;

    public DoctorManagerPatientsInfoPresenter(
            IDoctorManagerPatientsInfoView iDoctorManagerPatientsInfoView) {
        this.mIDoctorManagerPatientsInfoView = iDoctorManagerPatientsInfoView;
        mOrderModule = new OrderModule();
        mUserModule = new UserModule();
    }

    /**
     * 搜索
     *
     * @param patientName   病人姓名
     * @param beShowLoading 是否显示进度条
     */
    public void sendDoctorManagerPatientsInfo(boolean isGetMore, String patientName, boolean beShowLoading) {
        // The doctor id comes from the emitted LoginSuccess, so the query cannot start until
        // stored user info is available. If that lookup fails, the error goes straight to the
        // chosen observer's error hook.
        Observable<ResponseBody<DoctorManagerPatientsInfoDataEntity>> responseBodyObservable = mUserModule.getNativeUserInfo(mIDoctorManagerPatientsInfoView.injectContext())
                .flatMap(new Function<LoginSuccess, ObservableSource<ResponseBody<DoctorManagerPatientsInfoDataEntity>>>() {
                    @Override
                    public ObservableSource<ResponseBody<DoctorManagerPatientsInfoDataEntity>> apply(LoginSuccess loginSuccess) throws Exception {
                        return mOrderModule.sendDoctorManagerPatientsInfo(loginSuccess.getId(), getPageIndex(isGetMore), getPageSize(), patientName);
                    }
                });
        if (beShowLoading) {
            responseBodyObservable.subscribe(new RxProgressObserver<ResponseBody<DoctorManagerPatientsInfoDataEntity>>() {
                @Override
                public void onReqNext(ResponseBody<DoctorManagerPatientsInfoDataEntity> responseBody) {
                    // Expects a non-null result, since getResult().getPageData() is dereferenced
                    // directly. The same isGetMore that chose the page index is passed on to
                    // fullData.
                    fullData(mIDoctorManagerPatientsInfoView, responseBody.getResult().getPageData(), isGetMore);

                    onComplete();
                }

                @Override
                public void onError(Throwable e) {
                    // This override is onError, not onReqErr. The base onError runs first, then
                    // the view is told, and only then is the observer completed by hand.
                    super.onError(e);
                    mIDoctorManagerPatientsInfoView.error(e.toString());
                    onComplete();
                }
            });
        } else {
            responseBodyObservable.subscribe(new SampleObserver<ResponseBody<DoctorManagerPatientsInfoDataEntity>>() {

                @Override
                public void onNext(ResponseBody<DoctorManagerPatientsInfoDataEntity> doctorCommentInfoResponseBody) {

                    // The quiet path delivers the same page data in the same way, with no progress
                    // handling around it.
                    fullData(mIDoctorManagerPatientsInfoView, doctorCommentInfoResponseBody.getResult().getPageData(), isGetMore);
                }

                @Override
                public void onError(Throwable e) {
                    mIDoctorManagerPatientsInfoView.error(e.toString());
                }
            });
        }
    }
}
