/*
 * Searches hospitals by name and region code one page at a time and fills the list view with the
 * results. The filter reports any response whose code is not 200 to the view and drops it, so only
 * successful pages reach the step that fills the list. That filling happens in the chain's
 * doOnNext step, so the observer's onNext is left empty. The observer supplies the view's context
 * for its progress dialog and reports failures.
 */
package com.soldenia.doctor.worktable.presenter.impl;

import android.content.Context;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.base.mvp.BasePresenter;
import com.soldenia.common.byh.entity.HospitalEntity;
import com.soldenia.common.byh.entity.PageEntity;
import com.soldenia.common.byh.module.IHospitalModule;
import com.soldenia.common.rx.ProgressDialogObserver;
import com.soldenia.doctor.worktable.module.impl2.BHHospitalModule;
import com.soldenia.doctor.worktable.presenter.ISampleHospitalListPresenter;
import com.soldenia.doctor.worktable.view.ISampleHospitalListView;

import java.util.List;

public class SampleHospitalListPresenter extends BasePresenter
    implements ISampleHospitalListPresenter {

    protected IHospitalModule      mHospitalModule;
    protected ISampleHospitalListView mSampleHospitalListView;

    public SampleHospitalListPresenter(ISampleHospitalListView sampleHospitalListView) {

        mSampleHospitalListView = sampleHospitalListView;

        mHospitalModule = new BHHospitalModule();
    }

    @Override
    public void getHospitalList(final boolean isGetMore, String name, String regionCode) {

        // Region code "0" is sent as an empty string. A null regionCode would throw here.
        if(regionCode.equals("0")) regionCode="";

        mHospitalModule.getHospitalListByAreaCode(name, regionCode, getPageIndex(isGetMore),
            getPageSize())
            .filter(response -> {
                if (response.getCode() == 200) return true;
                mSampleHospitalListView.error(response.getMsg());
                return false;
            })
            .doOnNext(response -> {
                // The result must be a PageEntity, because it is cast before its page data is
                // read.
                List<HospitalEntity> HospitalEntityList =
                    ((PageEntity<HospitalEntity>) response.getResult()).getPageData();
                fullData(mSampleHospitalListView, HospitalEntityList, isGetMore);
            })
            .subscribe(new ProgressDialogObserver<ResponseBody<PageEntity<HospitalEntity>>>() {

                @Override
                public void onNext(ResponseBody<PageEntity<HospitalEntity>> pageEntityResponseBody) {

                }

                @Override
                protected Context attachContext() {
                    return mSampleHospitalListView.injectContext();
                }


                @Override
                public void onError(Throwable t) {
                    // The view's no-argument error is called before the dialog observer's own
                    // error handling.
                    mSampleHospitalListView.error();
                    super.onError(t);
                }
            });
    }
}
