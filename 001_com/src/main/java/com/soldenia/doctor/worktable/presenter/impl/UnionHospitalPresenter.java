/*
 * Loads one page of the union hospital list for the view, either starting again at the first page
 * or fetching the next one. The chain reads the local user info first, then requests the list for
 * the stored hospital id with the current page index and a fixed page size. Responses whose code
 * is not 200 are reported to the view and dropped. Any accepted result list goes to fullData from
 * the base presenter together with the isGetMore flag. The page index is state kept across calls:
 * it moves before the request and is rolled back when a load-more request is rejected or errors.
 */
package com.soldenia.doctor.worktable.presenter.impl;

import com.soldenia.common.base.mvp.BasePresenter;
import com.soldenia.common.byh.entity.UnionHospitalEntity;
import com.soldenia.common.byh.module.IHospitalModule;
import com.soldenia.common.byh.module.IUserModule;
import com.soldenia.common.byh.module.impl.UserModule;
import com.soldenia.common.byh.util.VertifyDataUtil;
import com.soldenia.common.rx.SampleObserver;
import com.soldenia.doctor.worktable.module.impl2.BHHospitalModule;
import com.soldenia.doctor.worktable.presenter.IUnionHospitalPresenter;
import com.soldenia.doctor.worktable.view.IUnionHospitalView;

import io.reactivex.Observable;

import java.util.List;

/**
 * 页面逻辑功能实现类
 */

public class UnionHospitalPresenter extends BasePresenter implements IUnionHospitalPresenter {

    protected IUnionHospitalView mUnionHospitalView;
    protected IUserModule mUserModule;
    protected IHospitalModule mHospitalModule;

    /**
     * One-based index of the page last requested, changed by getUnionHospitalList before each
     * request.
     */
    protected int mCurrentIndex = 1;

    /**
     * Number of hospitals asked for per page.
     */
    protected final int mPageSize = 10;

    public UnionHospitalPresenter(IUnionHospitalView unionHospitalView) {

        this.mUnionHospitalView = unionHospitalView;
        this.mHospitalModule = new BHHospitalModule();
        this.mUserModule = new UserModule();
    }

    @Override
    public void getUnionHospitalList(boolean isGetMore, String key) {

        // A load-more call moves to the next page, e.g. from 1 to 2. Any other call resets to page
        // 1 so the list loads from the start.
        if (isGetMore) {
            mCurrentIndex++;
        } else {
            mCurrentIndex = 1;
        }

        // The hospital request starts only after the user info call emits. The emitted value
        // itself is not used, and the hospital id is read from VertifyDataUtil instead.
        mUserModule.getNativeUserInfo(mUnionHospitalView.injectContext())
                .flatMap(loginSuccess -> mHospitalModule.getUnionHospitalList(key, VertifyDataUtil.getInstance(mUnionHospitalView.injectContext()).getHospitalId(), mCurrentIndex, mPageSize))
                .filter(responseBody -> {
                    if (responseBody.getCode() == 200) {
                        return true;
                    } else {
                        mUnionHospitalView.error(responseBody.getMsg() + "");
                        // Undoes the increment so a later load-more asks for the same page again.
                        // A refresh leaves the index at 1.
                        if (isGetMore) {
                            mCurrentIndex--;
                        }
                    }
                    return false;
                }).flatMap(responseBody -> Observable.fromArray(responseBody.getResult()))
                .doOnError(throwable -> {
                    // The same rollback on a stream error, e.g. a failure while loading page 3
                    // puts the index back to 2.
                    if (isGetMore) {
                        mCurrentIndex--;
                    }
                })
                .subscribe(new SampleObserver<List<UnionHospitalEntity>>() {

                    @Override
                    public void onNext(List<UnionHospitalEntity> t) {
                        fullData(mUnionHospitalView, t, isGetMore);
                        onComplete();
                    }
                });

    }
}
