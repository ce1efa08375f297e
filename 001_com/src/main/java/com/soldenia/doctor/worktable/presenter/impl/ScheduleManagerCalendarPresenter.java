/*
 * Fetches the schedule calendar for the signed-in doctor at the stored hospital and hands the
 * whole list to the view, with no paging. The emitted user info is cast to LoginSuccess to get the
 * doctor id, while the hospital id comes from VertifyDataUtil storage. Both are read inside
 * flatMap, so they reflect the values current when the user info is emitted. A progress observer
 * or a plain observer subscribes depending on isShowLoading. Both send the list to
 * getScheduleSuccess and the error text to error.
 */
package com.soldenia.doctor.worktable.presenter.impl;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.entity.response.LoginSuccess;
import com.soldenia.common.byh.module.IUserModule;
import com.soldenia.common.byh.module.impl.UserModule;
import com.soldenia.common.byh.util.VertifyDataUtil;
import com.soldenia.common.rx.SampleObserver;
import com.soldenia.common.widget.RxProgressObserver;
import com.soldenia.doctor.worktable.entity.SchedulingManagerCalenderEntity;
import com.soldenia.doctor.worktable.module.IOrderModule;
import com.soldenia.doctor.worktable.module.impl.OrderModule;
import com.soldenia.doctor.worktable.presenter.IScheduleManagerCalendarPresenter;
import com.soldenia.doctor.worktable.view.ISchedleManagerCalendarView;

import io.reactivex.Observable;

import java.util.List;

public class ScheduleManagerCalendarPresenter implements IScheduleManagerCalendarPresenter {

    /**
     * Holds the calendar view given to the constructor.
     */
    private ISchedleManagerCalendarView     mOrderListView;
    private IOrderModule                    mOrderModule;
    private IUserModule                     mUserModule;

    public ScheduleManagerCalendarPresenter(
        ISchedleManagerCalendarView iSchedleManagerCalendarView) {
        mOrderListView = iSchedleManagerCalendarView;
        mOrderModule = new OrderModule();
        mUserModule = new UserModule();
    }

    @Override
    public void getScheduleManagerCalendarList(boolean isShowLoading) {

        final Observable<ResponseBody<List<SchedulingManagerCalenderEntity>>> observable =
            mUserModule.getNativeUserInfo(mOrderListView.injectContext())
                .flatMap(
                    userInfo -> mOrderModule.getSchedulingCalenderList(
                        ((LoginSuccess)userInfo).getId(),
                        VertifyDataUtil.getInstance(mOrderListView.injectContext()).getHospitalId()));

        if (isShowLoading) {
            observable.subscribe(
                    new RxProgressObserver<ResponseBody<List<SchedulingManagerCalenderEntity>>>() {
                        @Override
                        public void onReqNext(
                                ResponseBody<List<SchedulingManagerCalenderEntity>> listResponseBody) {
                            // The result list is passed on as returned, so the view gets whatever
                            // the server sent, including null.
                            mOrderListView.getScheduleSuccess(listResponseBody.getResult());
                            onComplete();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The super call runs first and the view gets the error text
                            // afterwards. No manual onComplete follows on this path.
                            super.onError(e);
                            mOrderListView.error(e.toString());
                        }
                    });
        } else {
            observable.subscribe(
                    new SampleObserver<ResponseBody<List<SchedulingManagerCalenderEntity>>>() {
                        @Override
                        public void onNext(
                                ResponseBody<List<SchedulingManagerCalenderEntity>> t) {
                            mOrderListView.getScheduleSuccess(t.getResult());
                            // The plain observer also calls onComplete by hand after delivering
                            // the list, like the progress branch.
                            onComplete();
                        }

                        @Override
                        public void onError(Throwable e) {
                            mOrderListView.error(e.toString());
                        }
                    });
        }
    }

}
