/*
 * Requests one order's detail and passes its result to the patient-case view when the response
 * code is 200. The view also supplies the progress observer's context.
 */
package com.soldenia.doctor.worktable.presenter.impl;

import android.content.Context;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.entity.OrderDetailEntity;
import com.soldenia.common.rx.ProgressDialogObserver;
import com.soldenia.doctor.worktable.module.IOrderModule;
import com.soldenia.doctor.worktable.module.impl.OrderModule;
import com.soldenia.doctor.worktable.presenter.IPatientCasePresenter;
import com.soldenia.doctor.worktable.view.IPatientCaseView;

public class PatientCasePresenter implements IPatientCasePresenter {

    private IPatientCaseView patientCaseView;

    private IOrderModule orderModule;

    public PatientCasePresenter(IPatientCaseView patientCaseView) {
        this.patientCaseView = patientCaseView;
        this.orderModule = new OrderModule();
    }

    @Override
    public void requestPatientCase(String orderId) {
        // There is no filter stage here, so every response reaches onNext. A non-200 code is
        // ignored without calling the view.
        orderModule.getOrderDetail(orderId)
                .subscribe(new ProgressDialogObserver<ResponseBody<OrderDetailEntity>>() {
                    @Override
                    public void onNext(ResponseBody<OrderDetailEntity> orderDetailEntityResponseBody) {
                        // Unlike the other presenters, onNext does not call onComplete itself.
                        if(orderDetailEntityResponseBody.getCode() == 200){
                            patientCaseView.fullPatientCase(orderDetailEntityResponseBody.getResult());
                        }
                    }

                    @Override
                    protected Context attachContext() {
                        return patientCaseView.injectContext();
                    }
                });
    }
}
