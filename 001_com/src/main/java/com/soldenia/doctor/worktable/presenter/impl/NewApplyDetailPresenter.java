/*
 * Loads one order's detail and reshapes it into a PatientDetailEntity for the view's
 * fullOrderDetail. The chain runs in a fixed order: a filter keeps only responses with code 200, a
 * map copies the patient and order fields, and doOnNext pushes the result to the view. The
 * ProgressDialogObserver subscribes last and takes its Context from the view. Responses with any
 * other code are dropped, so the view receives nothing for them.
 */
package com.soldenia.doctor.worktable.presenter.impl;

import android.content.Context;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.entity.OrderDetailEntity;
import com.soldenia.common.byh.entity.response.PatientDetailEntity;
import com.soldenia.common.rx.ProgressDialogObserver;
import com.soldenia.doctor.worktable.module.IOrderModule;
import com.soldenia.doctor.worktable.module.impl.OrderModule;
import com.soldenia.doctor.worktable.presenter.INewApplyDetailPresenter;
import com.soldenia.doctor.worktable.view.INewApplyDetailView;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

public class NewApplyDetailPresenter implements INewApplyDetailPresenter{

    private IOrderModule mOrderModule;
    private INewApplyDetailView mView;

    public NewApplyDetailPresenter(INewApplyDetailView view) {
        mView = view;
        mOrderModule = new OrderModule();
    }

    @Override
    public void getNewApplyDetail(String orderUuid) {
        mOrderModule.getOrderDetail(orderUuid).filter(new Predicate<ResponseBody<OrderDetailEntity>>() {
            @Override
            public boolean test(ResponseBody<OrderDetailEntity> responseBody) throws Exception {
                // getCode returns an Integer and is unboxed here, so a null code throws
                // NullPointerException inside the predicate, which RxJava delivers to the
                // observer's onError instead of to the view.
                Integer code = responseBody.getCode();
                if(code.intValue() == 200){
                    return true;
                }
                return false;
            }
        }).map(new Function<ResponseBody<OrderDetailEntity>, PatientDetailEntity>() {
            @Override
            public PatientDetailEntity apply(ResponseBody<OrderDetailEntity> orderEntity) throws Exception {
                // The result body is read without a null check, so a 200 response with no result
                // throws inside map and ends the stream with an error. The order's creation-time
                // string is stored as the patient creation time.
                PatientDetailEntity patientDetailEntity = new PatientDetailEntity();
                OrderDetailEntity entity = orderEntity.getResult();
                patientDetailEntity.setPatId(entity.getPatientId());
                patientDetailEntity.setCaseAttachmentList(entity.getCaseAttachmentList());
                patientDetailEntity.setPatIdCard(entity.getPatIdCard());
                patientDetailEntity.setPatientSex(entity.getPatientSex());
                patientDetailEntity.setPatientAge(entity.getPatientAge());
                patientDetailEntity.setPatientTel(entity.getPatientTel());
                patientDetailEntity.setPatCaseMainSuit(entity.getPatCaseMainSuit());
                patientDetailEntity.setPatientName(entity.getPatientName());
                patientDetailEntity.setPatCreateTime(entity.getOrderCreateTimeStr());
                patientDetailEntity.setOrderId(entity.getOrderId());
                patientDetailEntity.setCaseAttachmentList(entity.getCaseAttachmentList());
                return patientDetailEntity;
            }
        }).doOnNext(new Consumer<PatientDetailEntity>() {
            @Override
            public void accept(PatientDetailEntity patientDetailEntity) throws Exception {
                // The view is filled here rather than in the observer, so by the time the empty
                // onNext below runs, fullOrderDetail has already been called.
                mView.fullOrderDetail(patientDetailEntity);

            }
        })
                .subscribe(new ProgressDialogObserver<PatientDetailEntity>() {
                    @Override
                    public void onNext(PatientDetailEntity patientDetailEntity) {

                    }

                    // The observer asks for its Context through this hook, which forwards to the
                    // view's injectContext at subscription time.
                    @Override
                    protected Context attachContext() {
                        return mView.injectContext();
                    }
                });
    }
}
