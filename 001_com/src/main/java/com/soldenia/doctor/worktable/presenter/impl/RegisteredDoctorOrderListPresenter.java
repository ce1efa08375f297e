/*
 * Loads one page of a doctor's registered orders for one patient and passes it to the list view.
 * The stored local user is read first, and its id is sent as the doctor id for the order request.
 * The page index and page size come from the base presenter, depending on whether more rows are
 * being fetched. The same request chain is subscribed in one of two ways: with a progress observer
 * when a loading indicator is wanted, or with a plain observer otherwise. Both paths hand the page
 * to fullData and report failures to the view as the exception text.
 */
package com.soldenia.doctor.worktable.presenter.impl;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.base.ByBasePresenter;
import com.soldenia.common.byh.entity.response.LoginSuccess;
import com.soldenia.common.byh.module.IUserModule;
import com.soldenia.common.byh.module.impl.UserModule;
import com.soldenia.common.rx.SampleObserver;
import com.soldenia.common.widget.RxProgressObserver;
import com.soldenia.doctor.worktable.entity.DoctorRegisteredAllOrderEntity;
import com.soldenia.doctor.worktable.module.IOrderModule;
import com.soldenia.doctor.worktable.module.impl.OrderModule;
import com.soldenia.doctor.worktable.presenter.IRegisteredDoctorAllOrderListPresenter;
import com.soldenia.doctor.worktable.view.IRegisteredDoctorOrderListView;

import io.reactivex.Observable;

import java.util.List;

public class RegisteredDoctorOrderListPresenter extends ByBasePresenter
    implements IRegisteredDoctorAllOrderListPresenter {

    private IRegisteredDoctorOrderListView mOrderListView;
    private IOrderModule mOrderModule;
    private IUserModule  mUserModule;

    public RegisteredDoctorOrderListPresenter(IRegisteredDoctorOrderListView orderListView) {

        this.mOrderListView = orderListView;
        this.mOrderModule = new OrderModule();
        mUserModule = new UserModule();
    }

    @Override
    public void getRegisteredOrderList(final boolean isGetMore, long patientInfoId,
        boolean isShowLoading) {
        // The emitted user info must be a LoginSuccess, because it is cast before its id is read.
        // The order request inside flatMap runs only once one of the branches below subscribes.
        final Observable<ResponseBody<List<DoctorRegisteredAllOrderEntity>>> observable =
            mUserModule.getNativeUserInfo(mOrderListView.injectContext())
                .flatMap(
                    userInfo -> mOrderModule.updateDoctorManagerPatientsInfo(
                        ((LoginSuccess) userInfo).getId(), patientInfoId, getPageIndex(isGetMore),
                        getPageSize()));

        if (isShowLoading) {
            observable.subscribe(
                new RxProgressObserver<ResponseBody<List<DoctorRegisteredAllOrderEntity>>>() {
                    @Override
                    public void onReqNext(
                        ResponseBody<List<DoctorRegisteredAllOrderEntity>> listResponseBody) {
                        fullData(mOrderListView, listResponseBody.getResult(), isGetMore);
                        // onComplete is called by hand once the page has been handed to fullData,
                        // and again after an error below.
                        onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The progress observer's own error handling runs first, then the view
                        // gets the exception text.
                        super.onError(e);
                        mOrderListView.error(e.toString());
                        onComplete();
                    }
                });
        } else {
            observable.subscribe(new SampleObserver<ResponseBody<List<DoctorRegisteredAllOrderEntity>>>() {
                @Override
                public void onNext(
                    ResponseBody<List<DoctorRegisteredAllOrderEntity>> t) {
                    fullData(mOrderListView, t.getResult(), isGetMore);
                }

                @Override
                public void onError(Throwable e) {
                    // This observer makes no super call, so the message passed to the view is its
                    // only error handling.
                    mOrderListView.error(e.toString());
                }
            });
        }
    }
}
