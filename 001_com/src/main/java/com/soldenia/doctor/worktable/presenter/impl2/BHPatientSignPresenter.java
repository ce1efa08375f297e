/*
 * Backs the patient-signature screen with two separate flows: loading the patient-relationship
 * options from BHGlobalModule, and uploading a signature image through UpFileModule. Both follow
 * the same pattern. A filter lets only code-200 responses through and reports any other code to
 * the view's error, a doOnNext does the work on the view, and the final observer's onNext is
 * empty.
 */
package com.soldenia.doctor.worktable.presenter.impl2;

import android.content.Context;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.entity.response.UpImgEntity;
import com.soldenia.common.byh.entity.v2.PatientRelationEntityV2;
import com.soldenia.common.byh.module.IFileModule;
import com.soldenia.common.byh.module.IGlobalModule;
import com.soldenia.common.byh.module.bh.BHGlobalModule;
import com.soldenia.common.byh.module.impl.UpFileModule;
import com.soldenia.common.rx.ProgressDialogObserver;
import com.soldenia.common.rx.SampleObserver;
import com.soldenia.doctor.worktable.module.IOrderModule;
import com.soldenia.doctor.worktable.module.impl.OrderModule;
import com.soldenia.doctor.worktable.presenter.IPatientSignPresenter;
import com.soldenia.doctor.worktable.view.IPatientSignView;

import java.util.List;

public class BHPatientSignPresenter implements IPatientSignPresenter{
    private IPatientSignView mPatientSignView;
    /**
     * The relationship list is loaded through this module; BHGlobalModule is the implementation
     * the constructor assigns.
     */
    private IGlobalModule mPatientSignModule;
    private IOrderModule mOrderModule;
    private IFileModule mFileModule;

    public BHPatientSignPresenter(IPatientSignView patientSignView) {
        mPatientSignView = patientSignView;
        mPatientSignModule = new BHGlobalModule();
        mOrderModule = new OrderModule();
        mFileModule = new UpFileModule();
    }

    @Override
    public void getRelationShip() {

        // For each response the view gets exactly one call: error when the code is not 200,
        // bindData when there is a non-null result, and error when the result is null.
        mPatientSignModule.getPatientRelationEntityV2()
                .filter(item -> {

                    ResponseBody<List<PatientRelationEntityV2>> dataArrayEntityResponseBody = (ResponseBody) item;
                    if (dataArrayEntityResponseBody.getCode() == 200) {
                        return true;
                    } else {
                        mPatientSignView.error(dataArrayEntityResponseBody.getMsg());
                        return false;
                    }
                })
                .doOnNext(item -> {
                    ResponseBody<List<PatientRelationEntityV2>> dataArrayEntityResponseBody = (ResponseBody) item;
                    if (dataArrayEntityResponseBody.getResult() != null) {
                        mPatientSignView.bindData(dataArrayEntityResponseBody.getResult());
                    } else {
                        mPatientSignView.error(dataArrayEntityResponseBody.getMsg());
                    }
                })
                .subscribe(new SampleObserver<ResponseBody<List<PatientRelationEntityV2>>>() {
                    // Left empty because doOnNext above does all the work; the other callbacks
                    // come from SampleObserver.
                    @Override
                    public void onNext(ResponseBody<List<PatientRelationEntityV2>> dataArrayEntityResponseBody) {

                    }
                });
    }

    /**
     * The type argument is handed back to the view unchanged, together with the uploaded file's
     * URL.
     */
    @Override
    public void uploadPatientWriteSign(String mOrderId, String signUrl, String type) {

        mFileModule.uploadFile(signUrl)
                .filter(item -> {
                    // A non-200 upload stops the stream here after the server message reaches the
                    // view, so saveSuccess runs only for code 200.
                    ResponseBody<UpImgEntity> body = (ResponseBody) item;
                            if(body.getCode() == 200 ){
                                return true;
                            }else {
                                mPatientSignView.error(body.getMsg());
                                return false;
                            }
                        }

                )
                .doOnNext(item -> {
                    ResponseBody<UpImgEntity> upImgEntity = (ResponseBody) item;
                    // Only the URL from the upload result is passed on to the view.
                    mPatientSignView.saveSuccess(upImgEntity.getResult().getUrl(), type);

                })

                .subscribe(new ProgressDialogObserver<ResponseBody<UpImgEntity>>() {
                    @Override
                    public void onNext(ResponseBody<UpImgEntity> s) {

                    }

                    // The progress dialog uses the view's Context for the duration of the upload.
                    @Override
                    protected Context attachContext() {
                        return mPatientSignView.injectContext();
                    }
                });
    }
}
