/*
 * Drives the appointment-time picker: it loads the bookable dates, then the time slots of one
 * date, then books a chosen slot. getSubscribeDate chains into getSubscribeTime for the first
 * date, and commitSubscribeTime runs two order calls in sequence, booking the expert and then
 * accepting the order, with all results reported to the same view.
 */
package com.soldenia.doctor.worktable.presenter.clc;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.entity.SubscribeTimeEntity;
import com.soldenia.common.widget.ProgressDialogObserver;
import com.soldenia.doctor.worktable.module.IOrderModule;
import com.soldenia.doctor.worktable.module.clc.ClcOrderModule;
import com.soldenia.doctor.worktable.presenter.ISubscribeTimePresenter;
import com.soldenia.doctor.worktable.view.ISubscribeTimeView;

import java.util.ArrayList;
import java.util.List;

public class ClcSubcribeTimePresent implements ISubscribeTimePresenter {
    private IOrderModule mOrderModule;
    private ISubscribeTimeView mSubscribeTimeView;

    public ClcSubcribeTimePresent(ISubscribeTimeView subscribeTimeView) {
        mOrderModule = new ClcOrderModule();
        mSubscribeTimeView = subscribeTimeView;
    }

    @Override
    public void getSubscribeDate(int expertId) {
        mOrderModule
                .getSubscribeDate().subscribe(new ProgressDialogObserver<ResponseBody<List<String>>>() {
            @Override
            public void onNext(ResponseBody<List<String>> listResponseBody) {
                // The dates are bound and the slots for the first date load right away when the
                // result holds at least one date.
                List<String> dates = listResponseBody.getResult();
                this.onComplete();
                if (dates != null && !dates.isEmpty()) {
                    mSubscribeTimeView.bindDate(dates);
                    // Only the first date's slots are fetched here; another date's slots load when
                    // getSubscribeTime is called again with that date.
                    getSubscribeTime(dates.get(0), expertId);
                }
            }
            @Override
            protected Context attachContext() {
                return mSubscribeTimeView.injectContext();
            }
        });
    }

    @Override
    public void getSubscribeTime(String consultationDate, int expertId) {
        mOrderModule
                .getSubscribeTimeAndCount(expertId, consultationDate).subscribe(new ProgressDialogObserver<ResponseBody<List<SubscribeTimeEntity>>>() {
            @Override
            public void onNext(ResponseBody<List<SubscribeTimeEntity>> listResponseBody) {

                List<SubscribeTimeEntity> result = listResponseBody.getResult();
                // A null slot list is bound as an empty list, so the view never keeps the previous
                // date's times.
                mSubscribeTimeView.bindTime(result == null ? new ArrayList<>() : result);
                this.onComplete();
            }
            @Override
            protected Context attachContext() {
                return mSubscribeTimeView.injectContext();
            }
        });
    }

    @Override
    public void commitSubscribeTime(int mOrderId, String date, String time) {
        // The booking is sent first, and the order is accepted only if the booking succeeds.
        mOrderModule.subscribeExpert(mOrderId, date, time)
                .filter(response -> {
                    // A non-200 booking reply is reported to the view and filtered out, so the
                    // stream ends empty, expertAcceptOrder never runs and onNext below is not
                    // reached.
                    if (response.getCode() == 200)
                        return true;
                    mSubscribeTimeView.error("预约失败");
                    return false;
                })
                .flatMap(response -> mOrderModule.expertAcceptOrder(mOrderId))
                .subscribe(new ProgressDialogObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // This code belongs to the accept-order reply; on 200 its message is
                        // toasted before the view is told the booking succeeded, otherwise only
                        // the message is shown.
                        if (responseBody.getCode() == 200) {
                            ToastUtils.showShort(responseBody.getMsg() + "");
                            mSubscribeTimeView.subscribeSuccess();
                        } else {
                            ToastUtils.showShort(responseBody.getMsg());
                        }
                    }

                    @Override
                    protected Context attachContext() {
                        return mSubscribeTimeView.injectContext();
                    }
                });
    }
}
