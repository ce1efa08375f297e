/*
 * Loads consultation orders for one patient, page by page, and fills the doctor's order list view.
 * getConsulationReceiverOrderList first fetches the native user info. It then requests the page
 * with that user's id, the patient id, paging values from ByBasePresenter and the hospital id from
 * VertifyDataUtil. The inherited fullData merges the page into the view according to isGetMore. On
 * both paths errors go to the view's error.
 */
package com.soldenia.doctor.worktable.presenter.impl;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.base.ByBasePresenter;
import com.soldenia.common.byh.module.IUserModule;
import com.soldenia.common.byh.module.impl.UserModule;
import com.soldenia.common.byh.util.VertifyDataUtil;
import com.soldenia.common.rx.SampleObserver;
import com.soldenia.common.widget.RxProgressObserver;
import com.soldenia.doctor.worktable.entity.DoctorConsultationAllOrderEntity;
import com.soldenia.doctor.worktable.module.impl.OrderModule;
import com.soldenia.doctor.worktable.presenter.IConsulationDoctorAllOrderListPresenter;
import com.soldenia.doctor.worktable.view.IConsulationDoctorOrderListView;

import io.reactivex.Observable;

import java.util.List;

public class ConsulationDoctorOrderListPresenter extends ByBasePresenter implements IConsulationDoctorAllOrderListPresenter {
    private IConsulationDoctorOrderListView mOrderListView;
    private OrderModule mOrderModule;
    private IUserModule mIUserModule;
    public ConsulationDoctorOrderListPresenter(IConsulationDoctorOrderListView mOrderListView) {
        this.mOrderListView = mOrderListView;
        mOrderModule = new OrderModule();
        mIUserModule = new UserModule();
    }

    @Override
    public void getConsulationReceiverOrderList(boolean isGetMore, long patientInfoId, boolean isShowLoading) {
        // The observable is only built here; no request is sent until one of the branches below
        // subscribes.
        Observable<ResponseBody<List<DoctorConsultationAllOrderEntity>>> observable = mIUserModule.getNativeUserInfo(mOrderListView.injectContext()).
                flatMap(loginSuccess -> mOrderModule.updateDoctorManagerConsultationInfo(loginSuccess.getId(), patientInfoId,
                        this.getPageIndex(isGetMore),
                        this.getPageSize(),VertifyDataUtil.getInstance(mOrderListView.injectContext()).getHospitalId()));

        if(isShowLoading) {
            observable.subscribe(new RxProgressObserver<ResponseBody<List<DoctorConsultationAllOrderEntity>>>() {
                @Override
                public void onReqNext(ResponseBody<List<DoctorConsultationAllOrderEntity>> listResponseBody) {
                    // onComplete is called explicitly once the page is filled, so completion
                    // handling runs without waiting for the stream's own completion.
                    fullData(mOrderListView,listResponseBody.getResult(),isGetMore);
                    onComplete();
                }

                @Override
                public void onError(Throwable e) {
                    // The base error handling runs before the view is told about the failure.
                    super.onError(e);
                    // e.toString() sends the exception class name along with its message, for
                    // example "java.net.SocketTimeoutException: timeout".
                    mOrderListView.error(e.toString());
                }
            });
        }else {
            observable.subscribe(new SampleObserver<ResponseBody<List<DoctorConsultationAllOrderEntity>>>() {
                @Override
                public void onNext(ResponseBody<List<DoctorConsultationAllOrderEntity>> t) {
                    // The silent path fills the list the same way and then calls onComplete
                    // directly, just as the loading path does.
                    fullData(mOrderListView,t.getResult(),isGetMore);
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
