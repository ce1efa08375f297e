/*
 * Drives booking an expert consultation in three steps: load bookable dates, load the time slots
 * for a date, then commit a chosen slot. getSubscribeDate binds the dates and immediately loads
 * times for the first one, so the screen shows slots without another call from the view.
 * getSubscribeTime waits for the stored user info before asking for the given expert's slots on
 * that date. commitSubscribeTime books the slot and, only when booking returns code 200, has the
 * expert accept the order, then toasts the outcome. All three requests use ProgressDialogObserver,
 * with the view's context.
 */
package com.soldenia.doctor.worktable.presenter.impl;

import android.annotation.SuppressLint;
import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.entity.SubscribeTimeEntity;
import com.soldenia.common.byh.module.IUserModule;
import com.soldenia.common.byh.module.impl.UserModule;
import com.soldenia.common.rx.ProgressDialogObserver;
import com.soldenia.doctor.worktable.module.IOrderModule;
import com.soldenia.doctor.worktable.module.impl.OrderModule;
import com.soldenia.doctor.worktable.presenter.ISubscribeTimePresenter;
import com.soldenia.doctor.worktable.view.ISubscribeTimeView;

import java.util.ArrayList;
import java.util.List;

public class SubscribeTimePresenter implements ISubscribeTimePresenter {

    private ISubscribeTimeView mSubscribeTimeView;
    private IOrderModule mOrderModule;
    private IUserModule mUserModule;

    public SubscribeTimePresenter(ISubscribeTimeView mSubscribeTimeView) {
        this.mSubscribeTimeView = mSubscribeTimeView;
        mOrderModule = new OrderModule();
        mUserModule = new UserModule();
    }

    @SuppressLint("CheckResult")
    @Override
    public void getSubscribeDate(int expertId) {
        mOrderModule.getSubscribeDate()
                .subscribe(new ProgressDialogObserver<ResponseBody<List<String>>>() {
                               @Override
                               public void onNext(ResponseBody<List<String>> listResponseBody) {
                                   // onComplete runs first, before the dates are bound and the
                                   // follow-up time request is started.
                                   onComplete();
                                   List<String> dates = listResponseBody.getResult();
                                   // A null or empty date list binds nothing and loads no times,
                                   // so the view keeps whatever it showed before.
                                   if (dates != null && !dates.isEmpty()) {
                                       mSubscribeTimeView.bindDate(dates);
                                       // Chains the slot request for the first listed date. For
                                       // dates [A, B], the view ends up showing A's slots until it
                                       // calls getSubscribeTime for B itself.
                                       getSubscribeTime(dates.get(0), expertId);
                                   }
                               }

                               @Override
                               protected Context attachContext() {
                                   // ProgressDialogObserver asks for a context through this hook;
                                   // the view's context is returned.
                                   return mSubscribeTimeView.injectContext();
                               }
                           }
                );

    }

    @SuppressLint("CheckResult")
    @Override
    public void getSubscribeTime(String consultationDate, int expertId) {
        // The user info value is ignored. It only delays the slot request until it has emitted,
        // and a failure there ends the chain before any slot request.
        mUserModule.getNativeUserInfo(mSubscribeTimeView.injectContext())
                .flatMap(loginSuccess -> mOrderModule.getSubscribeTimeAndCount(expertId, consultationDate))
                .subscribe(new ProgressDialogObserver<ResponseBody<List<SubscribeTimeEntity>>>() {
                               @Override
                               public void onNext(ResponseBody<List<SubscribeTimeEntity>> listResponseBody) {
                                   List<SubscribeTimeEntity> subscribeTimeEntities = listResponseBody.getResult();
                                   // A null time list is bound as an empty list, so the view never
                                   // keeps the previous date's times.
                                   if (subscribeTimeEntities == null) {
                                       subscribeTimeEntities = new ArrayList<>();
                                   }
                                   // The view is bound before onComplete, the reverse of the order
                                   // in getSubscribeDate.
                                   mSubscribeTimeView.bindTime(subscribeTimeEntities);
                                   onComplete();
                               }

                               @Override
                               protected Context attachContext() {
                                   return mSubscribeTimeView.injectContext();
                               }
                           }
                );

    }

    @SuppressLint("CheckResult")
    @Override
    public void commitSubscribeTime(int mOrderId, String date, String time) {
        // The same mOrderId is used for both the booking call and the later accept call.
        mOrderModule.subscribeExpert(mOrderId, date, time)
                .filter(responseBody -> {
                    // Any non-200 booking reply shows a fixed failure message and stops the chain,
                    // so expertAcceptOrder is never called for it.
                    if (responseBody.getCode() == 200) {
                        return true;
                    } else {
                        mSubscribeTimeView.error("预约失败");
                        return false;
                    }
                }).flatMap(responseBody -> mOrderModule.expertAcceptOrder(mOrderId))
                .subscribe(new ProgressDialogObserver<ResponseBody>() {
                               @Override
                               public void onNext(ResponseBody responseBody) {
                                   // The accept step has its own code check. On 200 it toasts the
                                   // server message and calls subscribeSuccess; any other code
                                   // only toasts the message.
                                   if (responseBody.getCode() == 200) {
                                       // Concatenating with "" turns a null message into the text
                                       // "null" instead of passing null to the toast.
                                       ToastUtils.showShort("" +  responseBody.getMsg());
                                       mSubscribeTimeView.subscribeSuccess();
                                   } else {
                                       ToastUtils.showShort( responseBody.getMsg());
                                   }
                               }

                               @Override
                               protected Context attachContext() {
                                   return mSubscribeTimeView.injectContext();
                               }
                           }
                );
    }
}
