/*
 * Deletes one practice experience record by id and reports the outcome to the view. Through
 * beShowLoading the caller picks either an RxProgressObserver, whose hooks are onReqNext and
 * onReqErr, or a plain SampleObserver. Both paths send a non-null response to
 * deletePracticeExperienceInfoSuccess and an error's toString to the view's error method.
 */
package com.soldenia.doctor.worktable.presenter.impl;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.rx.SampleObserver;
import com.soldenia.common.widget.RxProgressObserver;
import com.soldenia.doctor.worktable.module.IOrderModule;
import com.soldenia.doctor.worktable.module.impl.OrderModule;
import com.soldenia.doctor.worktable.presenter.IDeletePracticeExperiencePresenter;
import com.soldenia.doctor.worktable.view.IDeletePracticeExperienceView;

import io.reactivex.Observable;

public class DeletePracticeExperiencePresenter implements IDeletePracticeExperiencePresenter {
    private IDeletePracticeExperienceView mDeletePracticeExperienceView;
    private IOrderModule mOrderModule;

    public DeletePracticeExperiencePresenter(
                IDeletePracticeExperienceView messageCenterView
                ) {
        this.mDeletePracticeExperienceView = messageCenterView;
        mOrderModule = new OrderModule();

    }

    @Override
    public void deleteGetPracticeExperience(int id, boolean beShowLoading) {
        // No user info lookup comes before this request; the id alone selects the record to
        // delete.
        Observable<ResponseBody> responseBodyObservable = mOrderModule.deletePracticeExperiencel(id);

        if(beShowLoading){
            responseBodyObservable.subscribe(new RxProgressObserver<ResponseBody>(){

                @Override
                public void onReqNext(ResponseBody responseBody) {
                    // A null body returns early, which skips both the success callback and the
                    // onComplete call below.
                    if(responseBody==null)
                        return;
                    mDeletePracticeExperienceView.deletePracticeExperienceInfoSuccess(responseBody);

                    // Ends the progress observer by hand once the view has been told.
                    onComplete();
                }

                @Override
                public void onReqErr(Throwable e) {
                    // The base handling runs first, then the view gets the message, and only then
                    // is the observer completed.
                    super.onReqErr(e);
                    mDeletePracticeExperienceView.error(e.toString());
                    onComplete();
                }
            });
        }else{
            responseBodyObservable.subscribe(new SampleObserver<ResponseBody>(){

                @Override
                public void onNext(ResponseBody responseBody) {
                    if(responseBody == null)
                        return ;

                    mDeletePracticeExperienceView.deletePracticeExperienceInfoSuccess(responseBody);
                }

                @Override
                public void onError(Throwable e) {
                    mDeletePracticeExperienceView.error(e.toString());
                }
            });
        }
    }
}
