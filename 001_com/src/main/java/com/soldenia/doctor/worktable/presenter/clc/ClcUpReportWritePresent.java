/*
 * Uploads an expert's handwritten report image and records it on the order. The file is uploaded
 * through UpFileModule, its returned URL is passed to ClcOrderModule's report update, and the view
 * is told of success or the server's message is toasted.
 */
package com.soldenia.doctor.worktable.presenter.clc;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.base.mvp.BasePresenter;
import com.soldenia.common.byh.module.IFileModule;
import com.soldenia.common.byh.module.impl.UpFileModule;
import com.soldenia.common.widget.ProgressDialogObserver;
import com.soldenia.doctor.worktable.module.IOrderModule;
import com.soldenia.doctor.worktable.module.clc.ClcOrderModule;
import com.soldenia.doctor.worktable.presenter.IUploadReportWritePresenter;
import com.soldenia.doctor.worktable.view.IUploadReportWriteView;

public class ClcUpReportWritePresent extends BasePresenter implements IUploadReportWritePresenter {
    private IFileModule mFileModule;
    private IUploadReportWriteView mView;
    private IOrderModule mOrderModule;

    public ClcUpReportWritePresent(IUploadReportWriteView uploadReportWriteView) {
        this.mView = uploadReportWriteView;
        this.mFileModule = new UpFileModule();
        this.mOrderModule = new ClcOrderModule();
    }

    @Override
    public void uploadExpertReport(String mOrderUuid, String mSignUrl, int mOrderType) {

        // map keeps only the uploaded file's URL from the upload reply, and flatMap waits for it
        // before updating the report.
        mFileModule.uploadFile(mSignUrl)
                .map(upImgEntityResponseBody -> upImgEntityResponseBody.getResult().getUrl())
                .flatMap(url -> mOrderModule.updateConsulationReport(mOrderUuid, mOrderType, null, null, url))
                .subscribe(new ProgressDialogObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // Only code 200 counts as success; any other reply shows the server's
                        // message.
                        if (responseBody.getCode() == 200)
                            mView.success();
                        else
                            ToastUtils.showShort(responseBody.getMsg());
                    }

                    @Override
                    protected Context attachContext() {
                        return mView.injectContext();
                    }
                });

    }
}
