/*
 * Serves the patient-signature screen with two independent requests. getRelationShip fetches the
 * relationship dictionary from the global module and binds its entries to the view.
 * uploadPatientWriteSign uploads the signature image through the file module and reports the
 * stored URL. Both pipelines check for code 200 in a filter that reports other codes through
 * error, then do their work in doOnNext, which leaves the observers' onNext bodies empty.
 */
package com.soldenia.doctor.worktable.presenter.impl;

import android.content.Context;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.entity.DataArrayEntity;
import com.soldenia.common.byh.entity.response.UpImgEntity;
import com.soldenia.common.byh.module.IFileModule;
import com.soldenia.common.byh.module.IGlobalModule;
import com.soldenia.common.byh.module.impl.GlobalModule;
import com.soldenia.common.byh.module.impl.UpFileModule;
import com.soldenia.common.rx.ProgressDialogObserver;
import com.soldenia.common.rx.SampleObserver;
import com.soldenia.doctor.worktable.module.IOrderModule;
import com.soldenia.doctor.worktable.module.impl.OrderModule;
import com.soldenia.doctor.worktable.presenter.IPatientSignPresenter;
import com.soldenia.doctor.worktable.view.IPatientSignView;

public class PatientSignPresenter implements IPatientSignPresenter {

    private IPatientSignView mPatientSignView;

    /**
     * Holds a GlobalModule, which is the source of the relationship list.
     */
    private IGlobalModule mPatientSignModule;

    private IOrderModule mOrderModule;

    private IFileModule mFileModule;

    public PatientSignPresenter(IPatientSignView patientSignView) {
        this.mPatientSignView = patientSignView;
        this.mPatientSignModule = new GlobalModule();
        this.mOrderModule = new OrderModule();
        this.mFileModule = new UpFileModule();
    }

    @Override
    public void getRelationShip() {
        mPatientSignModule.getPatientRelationShipList()
                .filter(response -> {
                    if(((ResponseBody<DataArrayEntity>)response).getCode() == 200){
                        return true;
                    }
                    mPatientSignView.error(((ResponseBody<DataArrayEntity>)response).getMsg());
                    return false;
                })
                .doOnNext(response->{
                    // A 200 response can still carry a null result, and that case is reported
                    // through error instead of binding.
                    if((response.getResult()!=null)){
                        mPatientSignView.bindData(response.getData().getDictEntityList());
                    }else {
                        mPatientSignView.error(response.getMsg());
                    }
                })
                .subscribe(new SampleObserver<ResponseBody<DataArrayEntity>>(){
                    @Override
                    public void onNext(ResponseBody<DataArrayEntity> dataArrayEntityResponseBody) {
                    }
                });
    }

    @Override
    public void uploadPatientWriteSign(String mOrderId, String writeImgPath, String relationCode) {
        // writeImgPath is the local image file passed to uploadFile. relationCode is not sent with
        // the upload; it is returned alongside the URL to saveSuccess.
        mFileModule.uploadFile(writeImgPath)
                .filter(response -> {
                    if(response.getCode()==200){
                        return true;
                    }else {
                        mPatientSignView.error(response.getMsg());
                        return false;
                    }
                })
                .doOnNext(response -> mPatientSignView.saveSuccess(response.getResult().getUrl(), relationCode))
                .subscribe(new ProgressDialogObserver<ResponseBody<UpImgEntity>>() {
            @Override
            public void onNext(ResponseBody<UpImgEntity> upImgEntityResponseBody) {

            }

            @Override
            protected Context attachContext() {
                return mPatientSignView.injectContext();
            }
        });
    }
}
