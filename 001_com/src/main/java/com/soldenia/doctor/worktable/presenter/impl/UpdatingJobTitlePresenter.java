/*
 * Uploads a local job title image and reports the outcome to the job title modification view. The
 * path is wrapped in a File for UpFileModule.uploadFile. The response with the uploaded image
 * entity is passed to showJobTitle, and an error reaches the view's onError as the throwable's
 * toString text.
 */
package com.soldenia.doctor.worktable.presenter.impl;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.entity.response.UpImgEntity;
import com.soldenia.common.byh.module.impl.UpFileModule;
import com.soldenia.common.widget.RxProgressObserver;
import com.soldenia.doctor.worktable.view.IJobTitleModificationView;

import java.io.File;

/****
 *  上传职称
 */
public class UpdatingJobTitlePresenter {
    private UpFileModule mUpFileModule;
    private IJobTitleModificationView mJobTitleModificationView;
    public UpdatingJobTitlePresenter(IJobTitleModificationView jobTitleModificationView){
        this.mJobTitleModificationView = jobTitleModificationView;
        this.mUpFileModule=new UpFileModule();
    }
    /**
     * This method shares the name upDatingQualification with UpdatingQualificationPresenter, but
     * it reports to showJobTitle on the job title view.
     */
    public void upDatingQualification(String  path){
        File imgPath=new File(path);
        mUpFileModule.uploadFile(imgPath).subscribe(new RxProgressObserver<ResponseBody<UpImgEntity>>() {
            @Override
            public void onReqNext(ResponseBody<UpImgEntity> upImgEntityResponseBody) {
                mJobTitleModificationView.showJobTitle(upImgEntityResponseBody);
            }
            @Override
            public void onReqErr(Throwable e) {
                mJobTitleModificationView.onError(e.toString());
            }
        });
    }
}
