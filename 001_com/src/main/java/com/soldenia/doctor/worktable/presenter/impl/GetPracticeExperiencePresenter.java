/*
 * Loads the doctor's practice experience records and shows them in the view. The doctor id is read
 * from VertifyDataUtil as soon as the method is called. The stored login info is then fetched to
 * gate the request, and once it emits, the order module is queried with that id. beShowLoading
 * picks RxProgressObserver or SampleObserver. Both skip a null body, pass getResult() to
 * getPracticeExperienceInfoSuccess, and send error strings to the view.
 */
package com.soldenia.doctor.worktable.presenter.impl;

import android.content.Context;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.entity.response.LoginSuccess;
import com.soldenia.common.byh.module.IUserModule;
import com.soldenia.common.byh.module.impl.UserModule;
import com.soldenia.common.byh.util.VertifyDataUtil;
import com.soldenia.common.rx.SampleObserver;
import com.soldenia.common.widget.RxProgressObserver;
import com.soldenia.doctor.worktable.entity.PracticeExperienceInfoEntity;
import com.soldenia.doctor.worktable.module.IOrderModule;
import com.soldenia.doctor.worktable.module.impl.OrderModule;
import com.soldenia.doctor.worktable.presenter.IGetPracticeExperiencePresenter;
import com.soldenia.doctor.worktable.view.IGetPracticeExperienceView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

public class GetPracticeExperiencePresenter implements IGetPracticeExperiencePresenter {
    /**
     * The view that supplies the Context and receives either the list or an error string.
     */
    private IGetPracticeExperienceView mGetPracticeExperience;
    private IOrderModule mOrderModule;
    private IUserModule mUserModule;
    public GetPracticeExperiencePresenter(
            IGetPracticeExperienceView getPracticeExperienceView
                ) {
        this.mGetPracticeExperience = getPracticeExperienceView;
        mOrderModule = new OrderModule();
        mUserModule = new UserModule();
    }

    @Override
    public void getGetPracticeExperience(boolean beShowLoading) {
       // The same Context serves both the id lookup and the user info request.
       Context context=mGetPracticeExperience.injectContext();
       // The id is read once, at call time, and captured by the flatMap function. A change to the
       // stored id after this point does not affect this request.
       String docId=VertifyDataUtil.getInstance(context).getDoctorId();
        final Observable<ResponseBody<List<PracticeExperienceInfoEntity>>> responseBodyObservable =
                mUserModule.getNativeUserInfo(context)
                .flatMap(new Function<LoginSuccess, ObservableSource<ResponseBody<List<PracticeExperienceInfoEntity>>>>() {
                    @Override
                    public ObservableSource<ResponseBody<List<PracticeExperienceInfoEntity>>> apply(LoginSuccess loginSuccess) throws Exception {
                        // The id is passed on as the stored string, without parsing.
                        return mOrderModule.getPracticeExperiencel(
                                docId);
                    }
                });
        if(beShowLoading){
            responseBodyObservable.subscribe(new RxProgressObserver<ResponseBody<List<PracticeExperienceInfoEntity>>>(){
                @Override
                public void onReqNext(ResponseBody<List<PracticeExperienceInfoEntity>> responseBody) {
                    // A null body returns early, so the view hears nothing and onComplete is not
                    // called.
                    if(responseBody==null)
                        return;
                    mGetPracticeExperience.getPracticeExperienceInfoSuccess(responseBody.getResult());

                    onComplete();
                }

                @Override
                public void onReqErr(Throwable e) {
                    // Base error handling runs before the view is told and the observer is
                    // completed.
                    super.onReqErr(e);
                    mGetPracticeExperience.error(e.toString());
                    onComplete();
                }
            });
        }else{
            responseBodyObservable.subscribe(new SampleObserver<ResponseBody<List<PracticeExperienceInfoEntity>>>(){

                @Override
                public void onNext(ResponseBody<List<PracticeExperienceInfoEntity>> responseBody) {
                    if(responseBody==null)
                        return;
                    mGetPracticeExperience.getPracticeExperienceInfoSuccess(responseBody.getResult());
                }

                @Override
                public void onError(Throwable e) {
                    // On the quiet path the view only gets the error text, with no progress
                    // cleanup.
                    mGetPracticeExperience.error(e.toString());
                }
            });
        }
    }
}
