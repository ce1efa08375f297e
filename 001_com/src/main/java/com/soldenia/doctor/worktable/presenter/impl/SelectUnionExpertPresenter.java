/*
 * Loads the departments of one hospital and pushes them to an ISelectExpertView. The response
 * passes through three steps. A filter forwards only code 200 and reports any other code's message
 * through error(). The next step replaces a null result with an empty list. A map then extracts
 * the bare list that setPagesData receives.
 */
package com.soldenia.doctor.worktable.presenter.impl;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.entity.DepartmentEntity;
import com.soldenia.common.byh.module.IHospitalModule;
import com.soldenia.common.byh.module.impl.HospitalModule;
import com.soldenia.common.rx.SampleObserver;
import com.soldenia.doctor.worktable.presenter.ISelectUnionExpertPresenter;
import com.soldenia.doctor.worktable.view.ISelectExpertView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class SelectUnionExpertPresenter implements ISelectUnionExpertPresenter {
    protected ISelectExpertView mSelectExpertView;
    protected IHospitalModule mHospitalModule;

    public SelectUnionExpertPresenter(ISelectExpertView mSelectExpertView){
        this.mSelectExpertView = mSelectExpertView;
        mHospitalModule = new HospitalModule();
    }

    @Override
    public void getHospitalDepartmentList(String hospitalId) {
        Observable<ResponseBody<List<DepartmentEntity>>> observable = mHospitalModule.getHospitalDepartmentList(hospitalId);
        observable.filter(responseBody -> {
            if (responseBody.getCode() == 200){
                return true;
            } else {
                // A rejected response emits nothing downstream, so setPagesData is not called for
                // it.
                mSelectExpertView.error(responseBody.getMsg());
                return false;
            }
        }).doOnNext(responseBody -> {
            if (responseBody.getResult() == null){
                // This changes the response body in place so the following map never yields null,
                // which RxJava 2 does not allow as an item.
                responseBody.setResult(new ArrayList<>());
            }
        }).map(ResponseBody::getResult).subscribe(new SampleObserver<List<DepartmentEntity>>() {
            @Override
            public void onNext(List<DepartmentEntity> records) {
                mSelectExpertView.setPagesData(records);
            }
        });
    }
}
