/*
 * Submits a signed consultation report in two steps. First the signature image at the given path
 * is uploaded, then its returned URL is sent with the order id, order type and treatment plan to
 * update the report. A progress-dialog observer tied to the view's context subscribes to the whole
 * chain. The view is told of success only when the server answers with code 200.
 */
package com.soldenia.doctor.worktable.presenter.impl;

import android.content.Context;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.entity.response.UpImgEntity;
import com.soldenia.common.byh.module.IFileModule;
import com.soldenia.common.byh.module.impl.UpFileModule;
import com.soldenia.common.rx.ProgressDialogObserver;
import com.soldenia.doctor.worktable.module.IOrderModule;
import com.soldenia.doctor.worktable.module.impl.OrderModule;
import com.soldenia.doctor.worktable.presenter.IReportDetailPresenter;
import com.soldenia.doctor.worktable.view.IReportDetailView;

public class ReportDetailPresenter implements IReportDetailPresenter {

    private IReportDetailView mView;
    private IOrderModule mOrderModule;
    private IFileModule mFileModule;

    public ReportDetailPresenter(IReportDetailView view) {
        this.mView = view;
        this.mOrderModule = new OrderModule();
        this.mFileModule = new UpFileModule();
    }

    @Override
    public void uploadReport(String orderUuid, int orderType, String treatplan, String mSignUrl) {

        // With an empty or missing signature path nothing is uploaded and no request is made; only
        // a short toast is shown.
        if(!StringUtils.isEmpty(mSignUrl)) {
            mFileModule.uploadFile(mSignUrl)
                .flatMap(
                    (response -> mOrderModule.updateConsulationReport(orderUuid, orderType,
                        treatplan,
                        ((UpImgEntity) ((ResponseBody) response).getResult()).getUrl(), null)))
                .subscribe(new ProgressDialogObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // Any other code, such as 500, shows the server's message and leaves the
                        // view as it was.
                        if (responseBody.getCode() == 200) mView.success();
                        else ToastUtils.showShort(responseBody.getMsg());
                    }

                    @Override
                    protected Context attachContext() {
                        // Supplies the view's context to the dialog observer.
                        return mView.injectContext();
                    }
                });
        }
        else {
            ToastUtils.showShort("请手写签名后重试");
        }
    }
}
