/*
 * Uploads a local qualification image and reports the outcome to the qualification view. The path
 * is wrapped in a File and handed to UpFileModule.uploadFile. The response holding the uploaded
 * image entity goes to showQualificationInfo, and an error reaches the view's onError as the
 * throwable's toString text.
 */
package com.soldenia.doctor.worktable.presenter.impl;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.entity.response.UpImgEntity;
import com.soldenia.common.byh.module.impl.UpFileModule;
import com.soldenia.common.widget.RxProgressObserver;
import com.soldenia.doctor.worktable.view.IUpDatingQualificationView;

import java.io.File;

/****
 *  上传资质
 */
public class UpdatingQualificationPresenter {
    private UpFileModule mUpFileModule;
    private IUpDatingQualificationView mQualificationView;
    public UpdatingQualificationPresenter(IUpDatingQualificationView qualificationView){
        this.mQualificationView=qualificationView;
        this.mUpFileModule=new UpFileModule();
    }
    /**
     * path is taken as a local file path, and the File is created without any existence check.
     */
    public void upDatingQualification(String  path){
        File imgPath=new File(path);
        mUpFileModule.uploadFile(imgPath).subscribe(new RxProgressObserver<ResponseBody<UpImgEntity>>() {
            @Override
            public void onReqNext(ResponseBody<UpImgEntity> upImgEntityResponseBody) {
                mQualificationView.showQualificationInfo(upImgEntityResponseBody);
            }
            @Override
            public void onReqErr(Throwable e) {
                mQualificationView.onError(e.toString());
            }
        });
    }
}
