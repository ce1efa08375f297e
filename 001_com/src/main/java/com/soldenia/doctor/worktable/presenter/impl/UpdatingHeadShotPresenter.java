/*
 * Uploads a local head shot image and reports the outcome to the view. The path is wrapped in a
 * File and passed to UpFileModule.uploadFile. The response carrying the uploaded image entity goes
 * to showHeatShot, and an error reaches the view's onError as the throwable's toString text.
 */
package com.soldenia.doctor.worktable.presenter.impl;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.entity.response.UpImgEntity;
import com.soldenia.common.byh.module.impl.UpFileModule;
import com.soldenia.common.widget.RxProgressObserver;
import com.soldenia.doctor.worktable.view.IUpDatingHeatShotView;

import java.io.File;

/****
 *  上传头像
 */
public class UpdatingHeadShotPresenter {
    private UpFileModule mUpFileModule;
    private IUpDatingHeatShotView mHeatShotView;
    public UpdatingHeadShotPresenter(IUpDatingHeatShotView heatShotView){
        this.mHeatShotView=heatShotView;
        this.mUpFileModule=new UpFileModule();
    }
    /**
     * path is taken as a local file path, and the File is built without checking that the file
     * exists.
     */
    public void upDatingHeadShot(String  path){
        File imgPath=new File(path);
        mUpFileModule.uploadFile(imgPath).subscribe(new RxProgressObserver<ResponseBody<UpImgEntity>>() {
            @Override
            public void onReqNext(ResponseBody<UpImgEntity> upImgEntityResponseBody) {
                mHeatShotView.showHeatShot(upImgEntityResponseBody);
            }
            @Override
            public void onReqErr(Throwable e) {
                mHeatShotView.onError(e.toString());
            }
        });
    }
}
