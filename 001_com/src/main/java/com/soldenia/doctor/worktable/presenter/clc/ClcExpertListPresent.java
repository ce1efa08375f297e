/*
 * Searches experts by key, hospital, department and business type, page by page, and feeds each
 * page's content to the expert list view. The filter shows a non-200 response's message through
 * the view's error method and drops it. The observer's onNext therefore only sees successful
 * pages, unwrapped to their PageEntity. ProgressDialogObserver takes its Context from the view,
 * read once before the request starts.
 */
package com.soldenia.doctor.worktable.presenter.clc;

import android.content.Context;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.base.mvp.BasePresenter;
import com.soldenia.common.byh.entity.PageEntity;
import com.soldenia.common.byh.entity.v2.ExpertItemEntityV2;
import com.soldenia.common.byh.module.IExpertModule;
import com.soldenia.common.rx.ProgressDialogObserver;
import com.soldenia.doctor.worktable.module.clc.ClcExpertModule;
import com.soldenia.doctor.worktable.presenter.IExpertListPresenter;
import com.soldenia.doctor.worktable.view.IExpertListView;

public class ClcExpertListPresent extends BasePresenter implements IExpertListPresenter {

    private static final String TAG = "ClcExpertListPresent";
    private IExpertModule mExpertModule;
    private IExpertListView mExpertListView;


    public ClcExpertListPresent(IExpertListView expertListView) {
        mExpertListView = expertListView;
        mExpertModule = new ClcExpertModule();
    }


    @Override
    public void getExpertList(boolean isGetMore, String mSearchKey, int hospitalId, long departmentId, int businessType) {
        // Captured once so that attachContext returns the same Context that was current when the
        // request began.
        final Context context =  mExpertListView.injectContext();

        // Hospital and department ids are sent as decimal strings, e.g. 12 becomes "12".
        mExpertModule.getExpertByHospitalIdAndDepartmentV2(mSearchKey, hospitalId + "",departmentId +"", businessType, getPageIndex(isGetMore), getPageSize())
                .filter(listResponseBody -> {
                    // A failed code is filtered out, so fullData never runs for it and the list
                    // keeps its previous rows.
                    if (listResponseBody.getCode() == 200) {
                        return true;
                    } else {
                        mExpertListView.error(listResponseBody.getMsg());
                        return false;
                    }
                })
                .map(ResponseBody::getData)
                .subscribe(new ProgressDialogObserver<PageEntity<ExpertItemEntityV2>>() {
                    @Override
                    public void onNext(PageEntity<ExpertItemEntityV2> expertItemEntityPageEntity) {
                        // getContent gives this page's rows; isGetMore tells fullData whether to
                        // append them or replace the list.
                        fullData(mExpertListView,expertItemEntityPageEntity.getContent(),isGetMore);
                    }
                    @Override
                    protected Context attachContext() {
                        return context;
                    }
                });

    }

    @Override
    public void getFilterExpertList(boolean isGetMore, String mSearchKey, String cityCode, String departmentCode, int expertLevel, String orderType, int userTypeSpecialist, int businessType) {

       }


}
