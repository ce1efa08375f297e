/*
 * Loads one order's detail for the patient-case screen: requestPatientCase asks ClcOrderModule for
 * the order and, on a 200 reply, hands the result to the view, which also supplies the Context the
 * progress observer needs.
 */
package com.soldenia.doctor.worktable.presenter.clc;

import android.content.Context;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.entity.OrderDetailEntity;
import com.soldenia.common.widget.ProgressDialogObserver;
import com.soldenia.doctor.worktable.module.IOrderModule;
import com.soldenia.doctor.worktable.module.clc.ClcOrderModule;
import com.soldenia.doctor.worktable.presenter.IPatientCasePresenter;
import com.soldenia.doctor.worktable.view.IPatientCaseView;

public class ClcPatiCasePresent implements IPatientCasePresenter {
    private IPatientCaseView patientCaseView;
    private IOrderModule orderModule;

    /**
     * The view is held for the presenter's whole life and every callback below reads it, so it
     * must not be null.
     */
    public ClcPatiCasePresent(IPatientCaseView patientCaseView) {
        this.patientCaseView = patientCaseView;
        orderModule = new ClcOrderModule();
    }
    @Override
    public void requestPatientCase(String orderViewId) {

        orderModule.getOrderDetail(orderViewId).subscribe(new ProgressDialogObserver<ResponseBody<OrderDetailEntity>>() {
            @Override
            public void onNext(ResponseBody<OrderDetailEntity> orderDetailEntityResponseBody) {
                // Replies with any other code are dropped without telling the view.
                if (orderDetailEntityResponseBody.getCode() == 200)
                    patientCaseView.fullPatientCase(orderDetailEntityResponseBody.getResult());
            }

            @Override
            protected Context attachContext() {
                return patientCaseView.injectContext();
            }
        });

    }
}
