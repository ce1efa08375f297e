/*
 * Fetches a school list for a query string through MineCenterModule and hands the returned list to
 * a SchoolDatasView. The constructor creates its own module instance. reqGetSchool is the only
 * entry point, and each call subscribes to a new request.
 */
package com.soldenia.doctor.worktable.presenter.impl;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.widget.RxProgressObserver;
import com.soldenia.doctor.worktable.entity.SchoolEntity;
import com.soldenia.doctor.worktable.module.MineCenterModule;
import com.soldenia.doctor.worktable.module.impl.MineCenterModuleImpl;
import com.soldenia.doctor.worktable.view.SchoolDatasView;

import java.util.List;

public class SchoolSearchPresent {
    private MineCenterModule mMineCenterModule;
    private SchoolDatasView mSchoolDatasView;

    public SchoolSearchPresent(SchoolDatasView mSchoolDatasView) {
        mMineCenterModule = new MineCenterModuleImpl();
        this.mSchoolDatasView = mSchoolDatasView;
    }

    /**
     * With isShowLoading the request goes through RxProgressObserver. Otherwise a lambda
     * subscriber that handles emitted values and logs errors is used.
     */
    public void reqGetSchool(String requestParam, boolean isShowLoading) {
        if (isShowLoading) {
            mMineCenterModule.reqGetSchool(requestParam).subscribe(new RxProgressObserver<ResponseBody<List<SchoolEntity>>>() {
                @Override
                public void onReqNext(ResponseBody<List<SchoolEntity>> schoolEntityResponseBody) {
                    // getResult() is passed on unchanged, so a null result reaches bindSchoolDatas
                    // as null.
                    mSchoolDatasView.bindSchoolDatas(schoolEntityResponseBody.getResult());
                }
            });
        } else {
            mMineCenterModule.reqGetSchool(requestParam).subscribe(responseBody -> {
                this.mSchoolDatasView.bindSchoolDatas(responseBody.getResult());
            }, throwable -> {
                // In this branch errors only print a stack trace, and the view is never told about
                // the failure.
                throwable.printStackTrace();
            });
        }
    }
}
