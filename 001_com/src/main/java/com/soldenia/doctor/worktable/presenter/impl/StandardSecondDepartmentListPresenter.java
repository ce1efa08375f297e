/*
 * Fetches the standard second-level department list from the order module and gives it to
 * IStandardSecondDepartmentListView. One request is built and then subscribed with either a
 * progress observer or a SampleObserver, depending on isShowLoading. Both observers deliver
 * getResult() to getStandardSecondDepartmentListSuccess and report failures as e.toString()
 * through error().
 */
package com.soldenia.doctor.worktable.presenter.impl;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.rx.SampleObserver;
import com.soldenia.common.widget.RxProgressObserver;
import com.soldenia.doctor.worktable.entity.StandardSecondDepartmentEntity;
import com.soldenia.doctor.worktable.module.IOrderModule;
import com.soldenia.doctor.worktable.module.impl.OrderModule;
import com.soldenia.doctor.worktable.presenter.IStandardSecondDepartmentListPresenter;
import com.soldenia.doctor.worktable.view.IStandardSecondDepartmentListView;

import io.reactivex.Observable;

import java.util.List;

public class StandardSecondDepartmentListPresenter implements IStandardSecondDepartmentListPresenter {

    private IStandardSecondDepartmentListView mSecondDepartmentListView;
    private IOrderModule mOrderModule;


    public StandardSecondDepartmentListPresenter(IStandardSecondDepartmentListView mSecondDepartmentListView) {
        this.mSecondDepartmentListView = mSecondDepartmentListView;
        mOrderModule = new OrderModule();
    }

    @Override
    public void getStandardSecondDepartmentList(boolean isShowLoading) {
        Observable<ResponseBody<List<StandardSecondDepartmentEntity>>> observable = mOrderModule.getStandardSecondDepartmentList();
        if (isShowLoading) {
            observable.subscribe(new RxProgressObserver<ResponseBody<List<StandardSecondDepartmentEntity>>>() {
                @Override
                public void onReqNext(ResponseBody<List<StandardSecondDepartmentEntity>> standardSecondDepartment) {
                    // A null body makes the view receive no callback at all, neither success nor
                    // error.
                    if (standardSecondDepartment == null) {
                        return;
                    }
                    mSecondDepartmentListView.getStandardSecondDepartmentListSuccess(standardSecondDepartment.getResult());
                    // onComplete is invoked by hand after delivering, as in the error path below.
                    onComplete();
                }

                @Override
                public void onReqErr(Throwable e) {
                    // In this observer the failure hook is onReqErr(Throwable). super runs first,
                    // then the view gets the exception text and onComplete is called.
                    super.onReqErr(e);
                    mSecondDepartmentListView.error(e.toString());
                    onComplete();
                }
            });
        } else {
            observable.subscribe(new SampleObserver<ResponseBody<List<StandardSecondDepartmentEntity>>>() {
                @Override
                public void onNext(ResponseBody<List<StandardSecondDepartmentEntity>> standardSecondDepartment) {
                    // Same null guard as the loading branch: nothing reaches the view.
                    if (standardSecondDepartment == null) {
                        return;
                    }
                    mSecondDepartmentListView.getStandardSecondDepartmentListSuccess(standardSecondDepartment.getResult());
                }

                @Override
                public void onError(Throwable e) {
                    // The quiet branch calls no superclass handler; the view's error() is the only
                    // reaction.
                    mSecondDepartmentListView.error(e.toString());
                }
            });
        }

    }
}
