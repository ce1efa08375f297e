/*
 * Loads one page of consultation reports for the current doctor and hands it to the list view. The
 * stored native user info is read first. Once it emits, the doctor id is taken from
 * VertifyDataUtil and the order module is asked for that page. The resulting list goes to the
 * inherited fullData together with the isGetMore flag. Page index and size come from the base
 * presenter, so no paging state is kept in this class.
 */
package com.soldenia.doctor.worktable.presenter.impl;

import android.content.Context;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.base.ByBasePresenter;
import com.soldenia.common.byh.entity.ConsulationReportItemEntity;
import com.soldenia.common.byh.entity.response.LoginSuccess;
import com.soldenia.common.byh.module.IUserModule;
import com.soldenia.common.byh.module.impl.UserModule;
import com.soldenia.common.byh.util.VertifyDataUtil;
import com.soldenia.common.rx.ProgressDialogObserver;
import com.soldenia.doctor.worktable.module.IOrderModule;
import com.soldenia.doctor.worktable.module.impl.OrderModule;
import com.soldenia.doctor.worktable.presenter.IConsulationReportPresenter;
import com.soldenia.doctor.worktable.view.IConsulationReportListView;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

public class ConsulationReportPresenter extends ByBasePresenter implements IConsulationReportPresenter {

    /**
     * The view both receives the results and supplies the Context that each step of the request
     * needs.
     */
    private IConsulationReportListView mConsulationReportListView;
    private IOrderModule mOrderModule;
    private IUserModule mUserModule;

    public ConsulationReportPresenter(IConsulationReportListView consulationReportListView) {
        mConsulationReportListView = consulationReportListView;

        // Both modules are created here rather than passed in, so the presenter always talks to
        // the concrete OrderModule and UserModule.
        mOrderModule = new OrderModule();
        mUserModule = new UserModule();
    }

    @Override
    public void getReportList(int orderType, String search, boolean isGetMore) {
        mUserModule.getNativeUserInfo(mConsulationReportListView.injectContext())
                .flatMap(new Function<LoginSuccess,
                        ObservableSource<ResponseBody<List<ConsulationReportItemEntity>>>>() {
                    @Override
                    public ObservableSource<ResponseBody<List<ConsulationReportItemEntity>>> apply(LoginSuccess loginSuccess) throws Exception {
                        // The doctor id is stored as a string and parsed here. A non-numeric value
                        // makes Integer.parseInt throw, and flatMap turns that into an error
                        // signal instead of a request.
                        int docId = Integer.parseInt(
                                VertifyDataUtil.getInstance(mConsulationReportListView.injectContext()).getDoctorId()
                        );
                        return mOrderModule.getConsulationReportList(docId, orderType, getPageIndex(isGetMore), getPageSize(),
                                search);
                    }
                }).doOnNext(new Consumer<ResponseBody<List<ConsulationReportItemEntity>>>() {
            @Override
            public void accept(ResponseBody<List<ConsulationReportItemEntity>> responseBody) throws Exception {
                // The list reaches the view in doOnNext, before the observer sees the item, so the
                // observer below only has to close itself.
                fullData(mConsulationReportListView, responseBody.getResult(), isGetMore);
            }
        })
                .subscribe(new ProgressDialogObserver<ResponseBody<List<ConsulationReportItemEntity>>>() {
                    @Override
                    public void onNext(ResponseBody<List<ConsulationReportItemEntity>> listResponseBody) {

                        // Calls the observer's own onComplete directly after the response instead
                        // of waiting for the stream to finish.
                        onComplete();
                    }

                    @Override
                    protected Context attachContext() {
                        return mConsulationReportListView.injectContext();
                    }
                });
    }
}
