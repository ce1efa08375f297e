/*
 * Overrides the parent's hospital-list request to use the area-code V2 endpoint, with paging taken
 * from the parent. The area code is normalised first. A filter then logs each response and checks
 * its code, and doOnNext unpacks the page content into fullData. The observer reports stream
 * errors to the view before the default error handling.
 */
package com.soldenia.doctor.worktable.presenter.impl2;

import android.content.Context;
import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.entity.PageEntity;
import com.soldenia.common.byh.entity.v2.HospitalEntityV2;
import com.soldenia.common.rx.ProgressDialogObserver;
import com.soldenia.doctor.worktable.presenter.impl.SampleHospitalListPresenter;
import com.soldenia.doctor.worktable.view.ISampleHospitalListView;

import java.util.List;

public class BHSampleHospitalListPresenter extends SampleHospitalListPresenter {
    private static final String TAG = "BHSampleHospitalListPre";

    public BHSampleHospitalListPresenter(ISampleHospitalListView sampleHospitalListView) {
        super(sampleHospitalListView);
    }

    @Override
    public void getHospitalList(boolean isGetMore, String searchKey, String area_code) {
        // Both null and "0" become the empty string, so an area code of "0" sends no area filter.
        if (area_code == null) {
            area_code = "";
        }
        // Safe to call equals here only because the null case above has already been replaced.
        if (area_code.equals("0")) {
            area_code = "";
        }

        mHospitalModule.getHospitalListByAreaCodeV2(searchKey, area_code, getPageIndex(isGetMore), getPageSize())
                .filter(item -> {
                    ResponseBody<PageEntity<HospitalEntityV2>> hospitalBHEntityResponseBody = (ResponseBody) item;
                    // The code and message are logged for every response, whether it succeeds or
                    // not.
                    Log.i(TAG, "getHospitalList: code:" + hospitalBHEntityResponseBody.getCode());
                    Log.i(TAG, "getHospitalList: msg:" + hospitalBHEntityResponseBody.getMsg());
                    if (hospitalBHEntityResponseBody.getCode() == 200) {
                        return true;
                    } else {
                        mSampleHospitalListView.error(hospitalBHEntityResponseBody.getMsg());
                        return false;
                    }
                })
                .doOnNext(item -> {
                    ResponseBody<PageEntity<HospitalEntityV2>> hospitalBHEntityResponseBody = (ResponseBody) item;
                    // A null page wrapper shows a "no more" style toast and binds null. Otherwise
                    // the content list goes to the inherited fullData with the get-more flag.
                    if (hospitalBHEntityResponseBody.getData() != null) {
                        List<HospitalEntityV2> pageData = hospitalBHEntityResponseBody.getData().getContent();
                        fullData(mSampleHospitalListView, pageData, isGetMore);
                    } else {
                        ToastUtils.showShort("暂无更多");
                        mSampleHospitalListView.bindData(null);
                    }
                })

                .subscribe(new ProgressDialogObserver<ResponseBody<PageEntity<HospitalEntityV2>>>() {
                    // Left empty because doOnNext handles the data.
                    @Override
                    public void onNext(ResponseBody<PageEntity<HospitalEntityV2>> pageEntityResponseBody) {

                    }

                    @Override
                    protected Context attachContext() {

                        return mSampleHospitalListView.injectContext();
                    }

                    // Stream failures call the view's no-argument error and then the parent
                    // observer. Non-200 codes are reported earlier through the message variant in
                    // the filter.
                    @Override
                    public void onError(Throwable e) {
                        mSampleHospitalListView.error();
                        super.onError(e);
                    }
                });


    }
}
