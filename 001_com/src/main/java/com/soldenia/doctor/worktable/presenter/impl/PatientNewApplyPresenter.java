/*
 * Drives a patient new-application list and the detail lookup for one entry.
 * getPatientNewApplyList reads the doctor id from VertifyDataUtil, requests a page of orders, and
 * then either hands the list to the inherited fullData or shows the server message.
 * getPatientDetail fetches an order's detail, converts it with
 * PatientDetailEntity.parsePatientDetailEntity and routes it to one of two view callbacks.
 */
package com.soldenia.doctor.worktable.presenter.impl;

import android.content.Context;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.base.mvp.BasePresenter;
import com.soldenia.common.byh.entity.OrderDetailEntity;
import com.soldenia.common.byh.entity.OrderItemEntity;
import com.soldenia.common.byh.entity.response.PatientDetailEntity;
import com.soldenia.common.byh.module.IUserModule;
import com.soldenia.common.byh.module.impl.UserModule;
import com.soldenia.common.byh.util.VertifyDataUtil;
import com.soldenia.common.rx.ProgressDialogObserver;
import com.soldenia.doctor.worktable.module.IOrderModule;
import com.soldenia.doctor.worktable.module.impl.OrderModule;
import com.soldenia.doctor.worktable.presenter.IPatientNewApplyPresenter;
import com.soldenia.doctor.worktable.view.IPatientNewApplyListView;

import java.util.List;

public class PatientNewApplyPresenter extends BasePresenter implements IPatientNewApplyPresenter {

    private IPatientNewApplyListView mPatientNewApplyListView;

    private IOrderModule mOrderModule;

    private IUserModule mUserModule;

    public PatientNewApplyPresenter(IPatientNewApplyListView patientNewApplyListView) {
        this.mPatientNewApplyListView = patientNewApplyListView;
        this.mOrderModule = new OrderModule();
        this.mUserModule = new UserModule();
    }

    @Override
    public void getPatientNewApplyList(boolean isGetMore) {
        // The doctor id is stored as a string and must parse as an int. Integer.parseInt throws
        // NumberFormatException for anything else, such as "12a", before any request is made.
        String userId = VertifyDataUtil.getInstance(mPatientNewApplyListView.injectContext()).getDoctorId();
        int docId = Integer.parseInt(userId);
        // The second and third arguments are fixed at 1 and 6 rather than chosen by the caller.
        // The page index and size come from the inherited BasePresenter helpers.
        mOrderModule.getOrderList(docId, 1, 6,
                getPageIndex(isGetMore), getPageSize())
                .subscribe(new ProgressDialogObserver<ResponseBody<List<OrderItemEntity>>>() {
                    @Override
                    public void onNext(ResponseBody<List<OrderItemEntity>> listResponseBody) {
                        // Only code 200 hands the result to fullData; any other code shows the
                        // server message. isGetMore must match the flag used for getPageIndex above.
                        if (listResponseBody.getCode() == 200) {
                            fullData(mPatientNewApplyListView, listResponseBody.getResult(), isGetMore);
                        } else {
                            mPatientNewApplyListView.error(listResponseBody.getMsg());
                        }
                        // onComplete is called after either branch, so it runs for success and
                        // error codes alike.
                        onComplete();
                    }

                    @Override
                    protected Context attachContext() {
                        return mPatientNewApplyListView.injectContext();
                    }
                });
    }

    @Override
    public void getPatientDetail(String orderTx, boolean isToDetail) {
        // The response code is not examined here; the body is unwrapped straight to its result.
        mOrderModule.getOrderDetail(orderTx)
                .map(orderDetailEntityResponseBody -> orderDetailEntityResponseBody.getResult())
                .subscribe(new ProgressDialogObserver<OrderDetailEntity>() {
                    @Override
                    public void onNext(OrderDetailEntity orderDetailEntity) {
                        // Both branches receive the same parsed entity. isToDetail only picks the
                        // callback: toPatientDetail when true, success when false.
                        PatientDetailEntity patientDetailEntity = PatientDetailEntity.parsePatientDetailEntity(orderDetailEntity);
                        if(isToDetail){
                            mPatientNewApplyListView.toPatientDetail(patientDetailEntity);
                        }else {
                            mPatientNewApplyListView.success(patientDetailEntity);
                        }
                    }

                    @Override
                    protected Context attachContext() {
                        return mPatientNewApplyListView.injectContext();

                    }
                });
    }
}
