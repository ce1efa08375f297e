/*
 * Uploads a patient signature for an order and fetches a share URL using the stored open code,
 * reporting each outcome to the signing view. Both requests go through a BHOrderModule created in
 * the constructor.
 */
package com.soldenia.doctor.worktable.presenter.impl2;

import android.annotation.SuppressLint;
import android.content.Context;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.util.VertifyDataUtil;
import com.soldenia.common.rx.ProgressDialogObserver;
import com.soldenia.common.rx.SampleObserver;
import com.soldenia.doctor.worktable.module.IOrderModule;
import com.soldenia.doctor.worktable.module.impl2.BHOrderModule;
import com.soldenia.doctor.worktable.presenter.impl.OrderApplySignPresenter;
import com.soldenia.doctor.worktable.view.IOrderApplySignView;

public class BHOrderApplySignPresenter extends OrderApplySignPresenter {
    /**
     * Used for every result callback and as the Context for progress dialogs and stored data.
     */
    private IOrderApplySignView orderApplySignView;
    private IOrderModule orderModule;

    public BHOrderApplySignPresenter(IOrderApplySignView orderApplySignView) {
        this.orderApplySignView = orderApplySignView;
        orderModule = new BHOrderModule();
    }

    @SuppressLint("CheckResult")
    @Override
    public void uploadSign(String orderId, String mSignUrl, String mTag) {
        // A null or empty tag selects the two-argument upload, and any other tag is sent through
        // the three-argument call. Both treat code 200 as success and any other code as an error
        // carrying the server message.
        if (mTag == null || mTag.equals("")) {
            orderModule.uploadPatientSign(orderId, mSignUrl).subscribe(new ProgressDialogObserver<ResponseBody>() {
                @Override
                public void onNext(ResponseBody responseBody) {
                    if (responseBody.getCode() == 200) {
                        orderApplySignView.success();
                    } else {
                        orderApplySignView.error(responseBody.getMsg());
                    }
                }

                @Override
                protected Context attachContext() {
                    return orderApplySignView.injectContext();
                }
            });
        } else {
            orderModule.uploadPatientSign(orderId, mSignUrl, mTag).subscribe(new ProgressDialogObserver<ResponseBody>() {
                @Override
                public void onNext(ResponseBody responseBody) {
                    if (responseBody.getCode() == 200) {
                        orderApplySignView.success();
                    } else {
                        // Appending an empty string turns a null message into the text "null"
                        // rather than passing null.
                        orderApplySignView.error(responseBody.getMsg() + "");
                    }
                    // This branch calls onComplete after either outcome, which the untagged branch
                    // does not.
                    onComplete();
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
        Context context = orderApplySignView.injectContext();
        // Reads the open code from stored data through the view's Context and sends it to fetch
        // the share URL.
        String openCode = VertifyDataUtil.getInstance(context).getOpenCode();
        orderModule.getSignShareUrl(openCode).subscribe(new SampleObserver<ResponseBody<String>>() {
            @Override
            public void onNext(ResponseBody<String> t) {
                // The result goes to toShare without checking the response code.
                String url = t.getResult();
                orderApplySignView.toShare(url);
            }
        });

    }
}
