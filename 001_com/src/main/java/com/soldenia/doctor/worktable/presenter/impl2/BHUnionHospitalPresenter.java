/*
 * Overrides the union-hospital list to page through a V2 endpoint with a fixed page size of 10,
 * keyed by the search text and the hospital id from stored verification data. The inherited
 * mCurrentIndex moves forward before the request. When loading more, it is rolled back on a
 * non-200 code or a stream error, so a failed next-page load can be retried at the same index.
 */
package com.soldenia.doctor.worktable.presenter.impl2;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.entity.UnionHospitalEntity;
import com.soldenia.common.byh.util.VertifyDataUtil;
import com.soldenia.common.rx.SampleObserver;
import com.soldenia.doctor.worktable.presenter.impl.UnionHospitalPresenter;
import com.soldenia.doctor.worktable.view.IUnionHospitalView;

import io.reactivex.Observable;

import java.util.List;

public class BHUnionHospitalPresenter extends UnionHospitalPresenter{
    public BHUnionHospitalPresenter(IUnionHospitalView unionHospitalView) {
        super(unionHospitalView);
    }

    @Override
    public void getUnionHospitalList(boolean isGetMore, String key) {
        // Example: a fresh load sets the index to 1, and two get-more calls request pages 2 and 3.
        // If page 3 fails, the index returns to 2.
        if (isGetMore) {
            mCurrentIndex++;
        } else {
            mCurrentIndex = 1;
        }

        mHospitalModule.getUnionHospitalListV2(key,VertifyDataUtil.getInstance(mUnionHospitalView.injectContext()).getHospitalId(), mCurrentIndex, 10)
                .filter(item -> {
                    ResponseBody<List<UnionHospitalEntity>> responseBody = (ResponseBody<List<UnionHospitalEntity>>) item;
                    if (responseBody.getCode() == 200) {
                        return true;
                    } else {
                        mUnionHospitalView.error(responseBody.getMsg() + "");
                        if (isGetMore) {
                            mCurrentIndex--;
                        }
                        return false;
                    }
                })
                .flatMap(item -> {
                    ResponseBody<List<UnionHospitalEntity>> responseBody = (ResponseBody<List<UnionHospitalEntity>>) item;
                    // With a single List argument, fromArray emits that list as one item, so the
                    // observer receives the whole page at once.
                    return Observable.fromArray(responseBody.getResult());
                })
                .doOnError(throwable -> {
                    if (isGetMore) {
                        mCurrentIndex--;
                    }
                })
                .subscribe(new SampleObserver<List<UnionHospitalEntity>>() {
                    @Override
                    public void onNext(List<UnionHospitalEntity> data) {
                        // Hands the page to the inherited fullData with the get-more flag.
                        fullData(mUnionHospitalView, data, isGetMore);
                        onComplete();
                    }
                });
    }
}
