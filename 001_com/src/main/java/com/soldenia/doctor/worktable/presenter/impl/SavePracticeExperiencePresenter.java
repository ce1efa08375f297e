/*
 * Saves a doctor's practice experience entry. The doctor id is read once from VertifyDataUtil
 * storage and written onto the given entity after the local user info is emitted. The filled
 * entity is then sent by the order module. The isShowLoading flag only decides whether a progress
 * observer or a plain observer subscribes to the chain. Both observers pass a non-null response to
 * the view and turn errors into their text.
 */
package com.soldenia.doctor.worktable.presenter.impl;

import android.content.Context;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.module.IUserModule;
import com.soldenia.common.byh.module.impl.UserModule;
import com.soldenia.common.byh.util.VertifyDataUtil;
import com.soldenia.common.rx.SampleObserver;
import com.soldenia.common.widget.RxProgressObserver;
import com.soldenia.doctor.worktable.entity.SavePracticeExperiencelEntity;
import com.soldenia.doctor.worktable.module.IOrderModule;
import com.soldenia.doctor.worktable.module.impl.OrderModule;
import com.soldenia.doctor.worktable.presenter.ISavePracticeExperiencePresenter;
import com.soldenia.doctor.worktable.view.ISavePracticeExperienceView;

import io.reactivex.Observable;

public class SavePracticeExperiencePresenter implements ISavePracticeExperiencePresenter {

    private ISavePracticeExperienceView mSavePracticeExperienceView;

    private IOrderModule mOrderModule;
    private IUserModule  mUserModule;

    public SavePracticeExperiencePresenter(ISavePracticeExperienceView iSavePracticeExperienceView) {

        mSavePracticeExperienceView = iSavePracticeExperienceView;

        mOrderModule = new OrderModule();
        mUserModule = new UserModule();
    }

    @Override
    public void savePracticeExperience(SavePracticeExperiencelEntity savePracticeExperiencel,
        boolean isShowLoading) {
        Context context = mSavePracticeExperienceView.injectContext();
        // The id is read before subscribing, so a later change to the stored id does not reach
        // this request.
        String docId = VertifyDataUtil.getInstance(context).getDoctorId();
        final Observable<ResponseBody> observable =
            mUserModule.getNativeUserInfo(context).doOnNext(userInfo -> {
                savePracticeExperiencel.setDoctorId(docId);
            }).flatMap(userInfo -> mOrderModule.savePracticeExperiencel(savePracticeExperiencel));

        if (isShowLoading) {
            observable.subscribe(new RxProgressObserver<ResponseBody>() {

                @Override
                public void onReqNext(ResponseBody responseBody) {
                    // A null response is ignored, and in that case the manual onComplete below is
                    // skipped as well.
                    if (responseBody == null) return;
                    mSavePracticeExperienceView.savePracticeExperienceInfoSuccess(responseBody);
                    onComplete();
                }

                @Override
                public void onReqErr(Throwable e) {
                    // Failures come through onReqErr here. The super call runs first, then the
                    // view gets the exception text.
                    super.onReqErr(e);
                    mSavePracticeExperienceView.error(e.toString());
                    onComplete();
                }
            });
        } else {
            observable.subscribe(new SampleObserver<ResponseBody>() {
                @Override
                public void onNext(ResponseBody responseBody) {
                    if (responseBody == null) return;
                    mSavePracticeExperienceView.savePracticeExperienceInfoSuccess(responseBody);
                }

                @Override
                public void onError(Throwable e) {
                    mSavePracticeExperienceView.error(e.toString());
                }
            });
        }
    }
}
