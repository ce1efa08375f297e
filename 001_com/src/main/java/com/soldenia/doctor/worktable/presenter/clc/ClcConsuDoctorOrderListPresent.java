/*
 * Loads one page of a patient's consultation orders for the logged-in doctor and hands the rows to
 * the list view. The doctor id and hospital id come from VertifyDataUtil, which is given the
 * view's context. The page request goes through ClcOrderModule. The result and the isGetMore flag
 * go to ByBasePresenter's fullData, the same flag that getPageIndex uses to pick the page. Errors
 * reach the view as the throwable's string.
 */
package com.soldenia.doctor.worktable.presenter.clc;

import android.content.Context;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.base.ByBasePresenter;
import com.soldenia.common.byh.util.VertifyDataUtil;
import com.soldenia.common.rx.SampleObserver;
import com.soldenia.common.util.StringUtil;
import com.soldenia.common.widget.RxProgressObserver;
import com.soldenia.doctor.worktable.entity.DoctorConsultationAllOrderEntity;
import com.soldenia.doctor.worktable.module.clc.ClcOrderModule;
import com.soldenia.doctor.worktable.module.impl.OrderModule;
import com.soldenia.doctor.worktable.presenter.IConsulationDoctorAllOrderListPresenter;
import com.soldenia.doctor.worktable.view.IConsulationDoctorOrderListView;

import io.reactivex.Observable;

import java.util.List;

public class ClcConsuDoctorOrderListPresent extends ByBasePresenter implements IConsulationDoctorAllOrderListPresenter {
    private IConsulationDoctorOrderListView   mOrderListView;
    private OrderModule mOrderModule;

    public ClcConsuDoctorOrderListPresent(IConsulationDoctorOrderListView consulationDoctorOrderListView) {
        mOrderListView = consulationDoctorOrderListView;
        // Every request of this presenter goes through this ClcOrderModule instance, held under
        // the OrderModule type.
        mOrderModule = new ClcOrderModule();
    }


    @Override
    public void getConsulationReceiverOrderList(boolean isGetMore, long patientInfoId,boolean isShowLoading) {
        Context context = mOrderListView.injectContext();
        String docId = VertifyDataUtil.getInstance(context).getDoctorId();
        Observable<ResponseBody<List<DoctorConsultationAllOrderEntity>>> observable = null;
        // -1 is sent as the doctor id whenever the stored id is not numeric, for example when it
        // is empty.
        long doctorId = -1;
        if (StringUtil.isNumeric(docId)) {
            doctorId = Long.parseLong(docId);
        }

        // The page number comes from getPageIndex(isGetMore) and the size from getPageSize(), so
        // the paging position is kept in ByBasePresenter, not here.
        observable = mOrderModule.updateDoctorManagerConsultationInfo(doctorId, patientInfoId, getPageIndex(isGetMore), getPageSize(),VertifyDataUtil.getInstance(context).getHospitalId());

        // The flag only picks the observer type: RxProgressObserver for a loading indicator, or
        // SampleObserver for a silent refresh. Both branches fill the list and report errors the
        // same way.
        if(isShowLoading){
            observable.subscribe(new RxProgressObserver<ResponseBody<List<DoctorConsultationAllOrderEntity>>>() {
                @Override
                public void onReqNext(ResponseBody<List<DoctorConsultationAllOrderEntity>> listResponseBody) {
                    fullData(mOrderListView, listResponseBody.getResult(), isGetMore);
                    // onComplete is called by hand right after the first response is handled.
                    onComplete();
                }

                @Override
                public void onError(Throwable e) {
                    // The base class handles the error first, then the view gets the message.
                    super.onError(e);
                    mOrderListView.error(e.toString());
                }
            });
        }else{
            observable.subscribe(new SampleObserver<ResponseBody<List<DoctorConsultationAllOrderEntity>>>(){
                @Override
                public void onNext(ResponseBody<List<DoctorConsultationAllOrderEntity>> t) {
                    fullData(mOrderListView, t.getResult(), isGetMore);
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
