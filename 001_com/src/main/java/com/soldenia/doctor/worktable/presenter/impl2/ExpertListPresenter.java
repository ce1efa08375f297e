/*
 * Loads pages of experts for the expert list view through the expert module and hands each page to
 * the view. Both requests follow the same reactive chain. A response whose code is not 200 is
 * reported to the view's error method and dropped. A null result is replaced by an empty
 * container, and the payload is then extracted. A progress-dialog observer, bound to the view's
 * context, passes the list to the inherited fullData along with the isGetMore flag. The paging
 * values come from the inherited getPageIndex and getPageSize, and getPageIndex receives the same
 * flag.
 */
package com.soldenia.doctor.worktable.presenter.impl2;

import android.content.Context;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.base.mvp.BasePresenter;
import com.soldenia.common.byh.entity.PageEntity;
import com.soldenia.common.byh.entity.v2.ExpertItemEntityV2;
import com.soldenia.common.byh.module.IExpertModule;
import com.soldenia.common.rx.ProgressDialogObserver;
import com.soldenia.doctor.worktable.module.impl2.ExpertModule;
import com.soldenia.doctor.worktable.presenter.IExpertListPresenter;
import com.soldenia.doctor.worktable.view.IExpertListView;

import java.util.ArrayList;
import java.util.List;

public class ExpertListPresenter extends BasePresenter implements IExpertListPresenter {

    /**
     * Receives error messages and loaded lists, and supplies the context for the progress dialog.
     */
    private IExpertListView mExpertListView;
    private IExpertModule mExpertModule;

    public ExpertListPresenter(IExpertListView mExpertListView) {
        this.mExpertListView = mExpertListView;
        // The module is created here rather than passed in, so each presenter instance sends its
        // requests through its own ExpertModule.
        mExpertModule = new ExpertModule();
    }

    /**
     * 专家列表
     */
    @Override
    public void getExpertList(boolean isGetMore,String mSearchKey,int hospitalId,long departmentId,int businessType) {
        // The numeric ids are turned into strings by concatenation, so hospitalId 3 and
        // departmentId 12 are sent as "3" and "12".
        mExpertModule.getExpertByHospitalIdAndDepartmentV2(mSearchKey,hospitalId+"",departmentId+"",businessType,
                getPageIndex(isGetMore),getPageSize())
                .filter(response -> {
                    ResponseBody listResponseBody = (ResponseBody) response;
                    if (listResponseBody.getCode() == 200) {
                        return true;
                    } else {
                        // A rejected response stops here: the view gets the message, and nothing
                        // reaches onNext, so fullData is not called for this request.
                        mExpertListView.error(listResponseBody.getMsg());
                        return false;
                    }
                })
                .doOnNext(response -> {
                    ResponseBody listResponseBody = (ResponseBody) response;
                    // Replacing a null result with an empty PageEntity keeps the later stages from
                    // working on a null container.
                    if (listResponseBody.getResult() == null) {
                        listResponseBody.setResult(new PageEntity());
                    }
                })
                .map(response ->
                        ((ResponseBody<PageEntity<ExpertItemEntityV2>>) response).getData()
                )
                .subscribe(new ProgressDialogObserver<PageEntity<ExpertItemEntityV2>>() {
                    @Override
                    protected Context attachContext() {
                        // The observer takes its dialog context from the view, so the view must be
                        // able to supply a context while the request runs.
                        return mExpertListView.injectContext();
                    }

                    @Override
                    public void onNext(PageEntity<ExpertItemEntityV2> expertItemEntityV2PageEntity) {
                        fullData(mExpertListView,expertItemEntityV2PageEntity.getContent(),isGetMore);
                    }
                });
    }

    /**
     * 专家列表-筛选
     */
    @Override
    public void getFilterExpertList(boolean isGetMore, String mSearchKey, String cityCode, String departmentCode,
                int expertLevel, String orderType, int userTypeSpecialist, int businessType) {
        // This follows the same flow as getExpertList, but the payload is a plain list read with
        // getResult instead of a PageEntity read with getData.
        mExpertModule.getFilterExpertListBH(cityCode,mSearchKey,departmentCode,expertLevel,orderType,
                userTypeSpecialist,businessType,getPageIndex(isGetMore),getPageSize())
                .filter(response -> {
                    int code = ((ResponseBody) response).getCode();
                    ResponseBody listResponseBody = (ResponseBody) response;
                    if (code == 200) {
                        return true;
                    } else {
                        mExpertListView.error(listResponseBody.getMsg());
                        return false;
                    }
                })
                .doOnNext(response -> {
                    ResponseBody listResponseBody = (ResponseBody) response;
                    if (listResponseBody.getResult() == null) {
                        // Setting an empty ArrayList on a null result means the map stage hands
                        // fullData an empty list instead of null.
                        listResponseBody.setResult(new ArrayList());
                    }
                })
                .map(response ->
                        ((ResponseBody<List<ExpertItemEntityV2>>) response).getResult()
                )
                .subscribe(new ProgressDialogObserver<List<ExpertItemEntityV2>>() {
                    @Override
                    protected Context attachContext() {
                        return mExpertListView.injectContext();
                    }

                    @Override
                    public void onNext(List<ExpertItemEntityV2> experts) {
                        fullData(mExpertListView,experts, isGetMore);
                    }
                });
    }
}
