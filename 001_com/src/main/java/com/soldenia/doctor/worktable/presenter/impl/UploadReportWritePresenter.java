/*
 * Uploads a signature image and then stores its URL as the consultation report of an order. The
 * URL is mapped out of the upload response and passed to updateConsulationReport with the order
 * uuid and type, with null for the two middle arguments. The report update starts only after the
 * upload emits. A ProgressDialogObserver bound to the view's context gets the final response.
 */
package com.soldenia.doctor.worktable.presenter.impl;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.base.mvp.BasePresenter;
import com.soldenia.common.byh.module.IFileModule;
import com.soldenia.common.byh.module.impl.UpFileModule;
import com.soldenia.common.rx.ProgressDialogObserver;
import com.soldenia.doctor.worktable.module.IOrderModule;
import com.soldenia.doctor.worktable.module.impl.OrderModule;
import com.soldenia.doctor.worktable.presenter.IUploadReportWritePresenter;
import com.soldenia.doctor.worktable.view.IUploadReportWriteView;

public class UploadReportWritePresenter extends BasePresenter implements IUploadReportWritePresenter {
    private IFileModule mFileModule;
    private IOrderModule mOrderModule;
    private IUploadReportWriteView mView;

    public UploadReportWritePresenter(IUploadReportWriteView view) {
        this.mView = view;
        this.mFileModule = new UpFileModule();
        this.mOrderModule = new OrderModule();
    }

    @Override
    public void uploadExpertReport(String mOrderUuid, String mSignUrl, int mOrderType) {
        // mSignUrl is passed to uploadFile as it is. Only the report update's response code is
        // checked below, because the upload response goes straight to its URL.
        mFileModule.uploadFile(mSignUrl).map(response -> response.getResult().getUrl())
                .flatMap(url -> mOrderModule.updateConsulationReport(mOrderUuid, mOrderType, null, null, url))
                .subscribe(new ProgressDialogObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // Code 200 means success. Any other code, e.g. 500, shows the server msg
                        // as a short toast, and the view is not told.
                        if (responseBody.getCode() == 200) {
                            mView.success();
                        } else {
                            ToastUtils.showShort(responseBody.getMsg());
                        }
                    }

                    @Override
                    protected Context attachContext() {
                        return mView.injectContext();
                    }
                });
    }
}
