/*
 * Fetches pages of experts and feeds them to the expert list view, either by hospital and
 * department or by a set of filters. Both methods build the same chain. A server response is kept
 * only when its code is 200; otherwise its message goes to the view's error method and nothing
 * reaches the list. A null result is replaced with an empty list, and the body is then unwrapped
 * and passed to fullData with the isGetMore flag. In both cases a ProgressDialogObserver
 * subscribes and takes its Context from the view.
 */
package com.soldenia.doctor.worktable.presenter.impl;

import android.content.Context;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.base.mvp.BasePresenter;
import com.soldenia.common.byh.entity.ExpertItemEntity;
import com.soldenia.common.byh.module.IExpertModule;
import com.soldenia.common.byh.module.impl.ExpertModule;
import com.soldenia.common.rx.ProgressDialogObserver;
import com.soldenia.doctor.worktable.presenter.IExpertListPresenter;
import com.soldenia.doctor.worktable.view.IExpertListView;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;

public class ExpertListPresenter extends BasePresenter implements IExpertListPresenter {
    private IExpertListView mExpertListView;
    /**
     * This module is the only data source for both methods, and it is created in the constructor
     * rather than passed in.
     */
    private IExpertModule mExpertModule;

    public ExpertListPresenter(IExpertListView expertListView) {
        this.mExpertListView = expertListView;

        mExpertModule = new ExpertModule();
    }

    @Override
    public void getExpertList(boolean isGetMore, String search, int hospitalId, long departmentId, int businessType) {
        // hospitalId and departmentId are turned into strings by concatenating an empty string.
        // For example, hospitalId 12 becomes "12" and departmentId 3L becomes "3".
        mExpertModule.getExpertByHospitalIdAndDepartment(search,
                hospitalId + "", departmentId + "", businessType,
                getPageIndex(isGetMore), getPageSize())
                .filter(new Predicate<ResponseBody<List<ExpertItemEntity>>>() {
                    @Override
                    public boolean test(ResponseBody<List<ExpertItemEntity>> body) throws Exception {

                        // Business failures arrive as normal items, not as errors, so they are
                        // caught here. A body with code 500 and message "busy" calls error("busy")
                        // and is dropped, while a body with code 200 passes on.
                        if (body.getCode() == 200) {
                            return true;
                        } else {
                            mExpertListView.error(body.getMsg());
                            return false;
                        }
                    }
                })
                .doOnNext(new Consumer<ResponseBody<List<ExpertItemEntity>>>() {
                    @Override
                    public void accept(ResponseBody<List<ExpertItemEntity>> listResponseBody) throws Exception {
                        // RxJava 2 does not allow map to return null, so a missing result is
                        // swapped for an empty list first. A 200 response without data then
                        // reaches fullData as zero items.
                        if (listResponseBody.getResult() == null) {
                            listResponseBody.setResult(new ArrayList<ExpertItemEntity>());
                        }
                    }
                })
                .map(new Function<ResponseBody<List<ExpertItemEntity>>, List<ExpertItemEntity>>() {
                    @Override
                    public List<ExpertItemEntity> apply(ResponseBody<List<ExpertItemEntity>> listResponseBody) throws Exception {

                        return listResponseBody.getResult();
                    }
                })
                .subscribe(new ProgressDialogObserver<List<ExpertItemEntity>>() {
                    @Override
                    public void onNext(List<ExpertItemEntity> responseBody) {
                        // Only successful pages arrive here, because failed codes were already
                        // reported and filtered out above.
                        fullData(mExpertListView, responseBody, isGetMore);
                    }

                    @Override
                    protected Context attachContext() {
                        return mExpertListView.injectContext();
                    }
                });
    }

    /**
     * Uses the same pipeline as getExpertList; only the request differs. City code, department
     * code, level, order type, specialist type and business type go straight to
     * getFilterExpertList along with the page index and size.
     */
    @Override
    public void getFilterExpertList(boolean isGetMore, String search, String cityCode, String departmentCode,
                                    int expertLevel, String orderType, int userTypeSpecialist, int businessType) {

        mExpertModule.getFilterExpertList(cityCode, search, departmentCode,
                expertLevel, orderType, userTypeSpecialist, businessType,
                getPageIndex(isGetMore), getPageSize())
                .filter(new Predicate<ResponseBody<List<ExpertItemEntity>>>() {
                    @Override
                    public boolean test(ResponseBody<List<ExpertItemEntity>> body) throws Exception {

                        // The same 200 check, repeated for this request, so a failed filter query
                        // reports its message and shows no list.
                        if (body.getCode() == 200) {
                            return true;
                        } else {
                            mExpertListView.error(body.getMsg());
                            return false;
                        }
                    }
                })
                .doOnNext(new Consumer<ResponseBody<List<ExpertItemEntity>>>() {
                    @Override
                    public void accept(ResponseBody<List<ExpertItemEntity>> listResponseBody) throws Exception {
                        // The same null-to-empty replacement, needed for the same reason before
                        // map.
                        if (listResponseBody.getResult() == null) {
                            listResponseBody.setResult(new ArrayList<ExpertItemEntity>());
                        }
                    }
                })
                .map(new Function<ResponseBody<List<ExpertItemEntity>>, List<ExpertItemEntity>>() {
                    @Override
                    public List<ExpertItemEntity> apply(ResponseBody<List<ExpertItemEntity>> listResponseBody) throws Exception {

                        return listResponseBody.getResult();
                    }
                })
                .subscribe(new ProgressDialogObserver<List<ExpertItemEntity>>() {
                    @Override
                    public void onNext(List<ExpertItemEntity> responseBody) {
                        fullData(mExpertListView, responseBody, isGetMore);
                    }

                    @Override
                    protected Context attachContext() {
                        return mExpertListView.injectContext();
                    }
                });
    }
}
