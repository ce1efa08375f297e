package com.soldenia.doctor.worktable.presenter.impl;

import android.content.Context;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.entity.response.UpImgEntity;
import com.soldenia.common.byh.module.IFileModule;
import com.soldenia.common.byh.module.impl.UpFileModule;
import com.soldenia.common.rx.ProgressDialogObserver;
import com.soldenia.doctor.worktable.presenter.IUploadpatientSignPresenter;
import com.soldenia.doctor.worktable.view.IUploadPatientSignView;

/**
 * 功能：上传签名图片
 */
public class UploadpatientSignPresenter implements IUploadpatientSignPresenter {

    //ui层
    private IUploadPatientSignView mUploadPatientSignView;
    /**
     * Module that does the upload, created in the constructor.
     */
    private IFileModule mFileModule;

    public UploadpatientSignPresenter(IUploadPatientSignView uploadPatientSignView) {

        this.mUploadPatientSignView = uploadPatientSignView;
        this.mFileModule = new UpFileModule();
    }


    @Override
    public void uploadPatientSignImage(String orlderId, String path) {
        if (!path.startsWith("http://")) {
            mFileModule.uploadFile(path)
                    .filter(responseBody -> {
                        if (responseBody.getCode() == 200) {
                            return true;
                        } else {
                            mUploadPatientSignView.error(responseBody.getMsg());
                            return false;
                        }
                    }).subscribe(new ProgressDialogObserver<ResponseBody<UpImgEntity>>() {
                @Override
                public void onNext(ResponseBody<UpImgEntity> upImgEntityResponseBody) {
                    mUploadPatientSignView.success(upImgEntityResponseBody.getResult().getUrl());
                }

                @Override
                protected Context attachContext() {
                    return mUploadPatientSignView.injectContext();
                }

            });
        } else {
            // A path that is already remote goes straight to success without any request.
            mUploadPatientSignView.success(path);
        }
    }
}
