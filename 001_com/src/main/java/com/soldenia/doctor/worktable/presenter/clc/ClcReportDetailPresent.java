/*
 * Submits a consultation report signed by hand. The signature file at mSignUrl is uploaded first
 * through UpFileModule, and only the URL that upload returns is sent with the treatment plan to
 * ClcOrderModule; the view hears of success, or else the server's message is toasted.
 */
package com.soldenia.doctor.worktable.presenter.clc;

import android.content.Context;

import cn.finalteam.toolsfinal.StringUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.module.IFileModule;
import com.soldenia.common.byh.module.impl.UpFileModule;
import com.soldenia.common.widget.ProgressDialogObserver;
import com.soldenia.doctor.worktable.module.IOrderModule;
import com.soldenia.doctor.worktable.module.clc.ClcOrderModule;
import com.soldenia.doctor.worktable.presenter.IReportDetailPresenter;
import com.soldenia.doctor.worktable.view.IReportDetailView;

public class ClcReportDetailPresent implements IReportDetailPresenter {
    private IReportDetailView mView;
    private IFileModule mFileModule;
    private IOrderModule mOrderModule;

    public ClcReportDetailPresent(IReportDetailView reportDetailView) {
        this.mView = reportDetailView;
        this.mOrderModule = new ClcOrderModule();
        this.mFileModule = new UpFileModule();
    }
    @Override
    public void uploadReport(String orderUuid, int orderType, String treatplan, String mSignUrl) {

        // Without a signature path no request is made at all; a toast is shown instead.
        if (!StringUtils.isEmpty(mSignUrl)) {
            // flatMap makes the report update wait for the upload's reply; the signature URL goes
            // in the fourth argument and the fifth stays null, the reverse of
            // ClcUpReportWritePresent.
            mFileModule.uploadFile(mSignUrl)
                    .flatMap(upImgEntityResponseBody -> mOrderModule.updateConsulationReport(orderUuid, orderType, treatplan, upImgEntityResponseBody.getResult().getUrl(), null))
                    .subscribe(new ProgressDialogObserver<ResponseBody>() {
                        @Override
                        public void onNext(ResponseBody responseBody) {
                            // Any code other than 200 shows the server's message instead of
                            // calling success.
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

        } else {
            ToastUtils.showShort("请手写签名后重试");
        }
    }
}
