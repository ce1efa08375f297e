/*
 * Uploads a signature for an order and reports either success or the server message to the view.
 * uploadSign calls the three-argument upload when a non-empty tag is given and the two-argument
 * upload otherwise. Both branches use a ProgressDialogObserver that takes its Context from the
 * view. Only the tagged branch calls onComplete inside onNext, and only that branch appends "" to
 * the error message.
 */
package com.soldenia.doctor.worktable.presenter.impl;

import android.annotation.SuppressLint;
import android.content.Context;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.rx.ProgressDialogObserver;
import com.soldenia.doctor.worktable.module.IOrderModule;
import com.soldenia.doctor.worktable.module.impl.OrderModule;
import com.soldenia.doctor.worktable.presenter.IOrderApplySignPresenter;
import com.soldenia.doctor.worktable.view.IOrderApplySignView;

/**
 * 签名
 */
public class OrderApplySignPresenter implements IOrderApplySignPresenter {

    /**
     * Both fields are set only by the one-argument constructor.
     */
    private IOrderModule orderModule;
    private IOrderApplySignView orderApplySignView;

    public OrderApplySignPresenter(IOrderApplySignView orderApplySignView) {
        this.orderApplySignView = orderApplySignView;
        orderModule = new OrderModule();
    }

    /**
     * Leaves the module and view null, so calling uploadSign on an instance built this way throws
     * NullPointerException at the first orderModule call.
     */
    public OrderApplySignPresenter() {

    }

    /**
     * The CheckResult lint warning is suppressed because the Disposables returned by subscribe are
     * not kept.
     */
    @SuppressLint("CheckResult")
    @Override
    public void uploadSign(String orderId,String mSignUrl,String mTag) {

        // A null or empty tag selects the two-argument upload.
        if (mTag!=null && !mTag.equals("")){

            orderModule
                    .uploadPatientSign(orderId, mSignUrl,mTag)
                    .subscribe(new ProgressDialogObserver<ResponseBody>() {
                        @Override
                        public void onNext(ResponseBody responseBody) {
                            if(responseBody.getCode() == 200){
                                orderApplySignView.success();
                            }else{
                                // Appending "" turns a null message into the string "null" instead
                                // of passing null to the view.
                                orderApplySignView.error(responseBody.getMsg()+"");
                            }
                            // This runs after either view callback, so the observer completes
                            // whatever the response code is.
                            onComplete();
                        }

                        @Override
                        protected Context attachContext() {
                            return orderApplySignView.injectContext();
                        }
                    });
        }else {
            orderModule
                    .uploadPatientSign(orderId, mSignUrl)
                    .subscribe(new ProgressDialogObserver<ResponseBody>() {
                        @Override
                        public void onNext(ResponseBody responseBody) {
                            if(responseBody.getCode() == 200){
                                orderApplySignView.success();
                            }else{
                                // The message is passed as it is and may be null. This branch does
                                // not call onComplete inside onNext.
                                orderApplySignView.error(responseBody.getMsg());
                            }
                        }

                        @Override
                        protected Context attachContext() {
                            return orderApplySignView.injectContext();
                        }
                    });
        }



    }

    @Override
    public void getShareUrl() {

    }
}
