/*
 * Uploads a patient's signature image URL for an order and tells the view whether the server
 * accepted it. mTag picks the module call. A non-empty tag uses the three-argument
 * uploadPatientSign. A null or empty tag uses the two-argument one. Both paths show a progress
 * dialog on the view's context, call success for code 200, and pass any other code's message to
 * error.
 */
package com.soldenia.doctor.worktable.presenter.clc;

import android.content.Context;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.base.mvp.BasePresenter;
import com.soldenia.common.widget.ProgressDialogObserver;
import com.soldenia.doctor.worktable.module.IOrderModule;
import com.soldenia.doctor.worktable.module.clc.ClcOrderModule;
import com.soldenia.doctor.worktable.presenter.IOrderApplySignPresenter;
import com.soldenia.doctor.worktable.view.IOrderApplySignView;

/**
 * @Description : 病人签字
 */
public class ClcOrderApplySignPresent extends BasePresenter implements IOrderApplySignPresenter {

    private IOrderModule mOrderModule;
    private IOrderApplySignView mOrderApplySignView;

    public ClcOrderApplySignPresent(IOrderApplySignView orderApplySignView) {
        mOrderApplySignView = orderApplySignView;
        mOrderModule = new ClcOrderModule();
    }

    @Override
    public void uploadSign(String orderId, String mSignUrl, String mTag) {
        // Both null and "" fall to the two-argument call, so an empty tag is never sent to the
        // server.
        if (mTag != null && !mTag.equals("")) {
            mOrderModule.uploadPatientSign(orderId, mSignUrl, mTag).subscribe(new ProgressDialogObserver<ResponseBody>() {
                @Override
                public void onNext(ResponseBody responseBody) {
                    if (responseBody.getCode() == 200) {
                        mOrderApplySignView.success();
                    } else {
                        // Concatenating "" makes a null message arrive as the text "null" in this
                        // branch, not as null.
                        mOrderApplySignView.error(responseBody.getMsg()+"");
                    }
                    // Only this tagged branch ends the observer by hand after the response.
                    onComplete();
                }

                @Override
                protected Context attachContext() {
                    return mOrderApplySignView.injectContext();
                }
            });
        } else {
            mOrderModule.uploadPatientSign(orderId, mSignUrl).subscribe(new ProgressDialogObserver<ResponseBody>() {
                @Override
                public void onNext(ResponseBody responseBody) {
                    if (responseBody.getCode() == 200) {
                        mOrderApplySignView.success();
                    } else {
                        mOrderApplySignView.error(responseBody.getMsg());
                    }
                }

                @Override
                protected Context attachContext() {
                    return mOrderApplySignView.injectContext();
                }
            });
        }
    }

    @Override
    public void getShareUrl() {

    }
}
