/*
 * Loads the signed-in doctor's scheduling orders one page at a time and passes them, with
 * isGetMore, to fullData for the list view. The locally emitted user info is cast to LoginSuccess,
 * and its id is sent with the page index and size that ByBasePresenter derives from isGetMore. The
 * result wraps its rows in a page entity, and only getPageData reaches fullData. isShowLoading
 * only picks the observer type; both paths fill the list on success and report the error text on
 * failure.
 */
package com.soldenia.doctor.worktable.presenter.impl;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.base.ByBasePresenter;
import com.soldenia.common.byh.entity.response.LoginSuccess;
import com.soldenia.common.byh.module.IUserModule;
import com.soldenia.common.byh.module.impl.UserModule;
import com.soldenia.common.rx.SampleObserver;
import com.soldenia.common.widget.RxProgressObserver;
import com.soldenia.doctor.worktable.entity.ScheduleManagerOrgerListEntity;
import com.soldenia.doctor.worktable.module.IOrderModule;
import com.soldenia.doctor.worktable.module.impl.OrderModule;
import com.soldenia.doctor.worktable.presenter.IScheduleManagerOrderListPresenter;
import com.soldenia.doctor.worktable.view.IScheduleManagerOrderListView;

import io.reactivex.Observable;

public class ScheduleManagerOrderListPresenter extends ByBasePresenter
    implements IScheduleManagerOrderListPresenter {

    private IScheduleManagerOrderListView mOrderListView;
    private IOrderModule mOrderModule;
    private IUserModule  mUserModule;

    public ScheduleManagerOrderListPresenter(IScheduleManagerOrderListView orderListView) {

        this.mOrderListView = orderListView;
        this.mOrderModule = new OrderModule();
        mUserModule = new UserModule();
    }

    @Override
    public void getSchedulingOrderList(final boolean isGetMore, boolean isShowLoading) {
        final Observable<ResponseBody<ScheduleManagerOrgerListEntity>> observable =
            mUserModule.getNativeUserInfo(mOrderListView.injectContext())
                .flatMap(userInfo -> mOrderModule.getSchedulingOrderList(
                    ((LoginSuccess) userInfo).getId(), getPageIndex(isGetMore), getPageSize()));

        if (isShowLoading) {
            observable.subscribe(
                new RxProgressObserver<ResponseBody<ScheduleManagerOrgerListEntity>>() {
                    @Override
                    public void onReqNext(
                        ResponseBody<ScheduleManagerOrgerListEntity> listResponseBody) {
                        // getResult must be non-null here, because getPageData is called on it
                        // directly. A null result would throw inside onReqNext.
                        fullData(mOrderListView, listResponseBody.getResult().getPageData(),
                            isGetMore);
                        onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error text reaches the view after the progress observer's own
                        // handling. No onComplete is called on this path.
                        super.onError(e);
                        mOrderListView.error(e.toString());
                    }
                });
        } else {
            observable.subscribe(new SampleObserver<ResponseBody<ScheduleManagerOrgerListEntity>>() {
                @Override
                public void onNext(ResponseBody<ScheduleManagerOrgerListEntity> t) {
                    fullData(mOrderListView, t.getResult().getPageData(), isGetMore);
                    // As in the progress branch, onComplete is called by hand once the page has
                    // been passed on.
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
