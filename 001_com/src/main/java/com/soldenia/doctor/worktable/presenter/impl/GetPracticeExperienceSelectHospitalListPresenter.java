/*
 * Fetches a hospital list matching a caller-supplied request string and hands it to the view. The
 * stored login info is read first and gates the request, and the request string goes to the order
 * module unchanged. beShowLoading picks RxProgressObserver, with onReqNext and onReqErr, or
 * SampleObserver, with onNext and onError. Both skip a null body, give getResult() to
 * getHospitalInfoSuccess, and send error strings to error.
 */
package com.soldenia.doctor.worktable.presenter.impl;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.entity.response.LoginSuccess;
import com.soldenia.common.byh.module.IUserModule;
import com.soldenia.common.byh.module.impl.UserModule;
import com.soldenia.common.rx.SampleObserver;
import com.soldenia.common.widget.RxProgressObserver;
import com.soldenia.doctor.worktable.entity.PracticeExperienceSelectHospitalEntity;
import com.soldenia.doctor.worktable.module.IOrderModule;
import com.soldenia.doctor.worktable.module.impl.OrderModule;
import com.soldenia.doctor.worktable.presenter.IPracticeExperienceSelectHospitalPresenter;
import com.soldenia.doctor.worktable.view.IGetPracticeExperienceSelectHospitalView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

public class GetPracticeExperienceSelectHospitalListPresenter implements IPracticeExperienceSelectHospitalPresenter {
    /**
     * The view that supplies the Context and receives either the hospital list or an error string.
     */
    private IGetPracticeExperienceSelectHospitalView mHospitalListView;
    private IOrderModule mOrderModule;
    private IUserModule mUserModule;
    public GetPracticeExperienceSelectHospitalListPresenter(
            IGetPracticeExperienceSelectHospitalView selectHospital) {
        this.mHospitalListView=selectHospital;
        mOrderModule = new OrderModule();
        mUserModule = new UserModule();
    }

    @Override
    public void getHospitalList(String requestParam, boolean beShowLoading) {
        // No hospital request is made until stored user info has been read. If that lookup fails,
        // its error reaches the subscriber's error hook instead.
        final Observable<ResponseBody<List<PracticeExperienceSelectHospitalEntity>>> responseBodyObservable =
                mUserModule.getNativeUserInfo(mHospitalListView.injectContext())
                .flatMap(new Function<LoginSuccess, ObservableSource<ResponseBody<List<PracticeExperienceSelectHospitalEntity>>>>() {
                    @Override
                    public ObservableSource<ResponseBody<List<PracticeExperienceSelectHospitalEntity>>> apply(LoginSuccess loginSuccess) throws Exception {
                        // requestParam is forwarded as is, and no empty or null check is made
                        // here.
                        return mOrderModule.getPracticeExperiencelSelectHospital(
                                requestParam);
                    }
                });
        if(beShowLoading){
            responseBodyObservable.subscribe(new RxProgressObserver<ResponseBody<List<PracticeExperienceSelectHospitalEntity>>>(){
                @Override
                public void onReqNext(ResponseBody<List<PracticeExperienceSelectHospitalEntity>> responseBody) {
                    // A null body ends the call early, with no success callback and no onComplete.
                    if (responseBody == null)
                        return;
                    mHospitalListView.getHospitalInfoSuccess(responseBody.getResult());

                    // The progress observer is completed by hand right after the view gets the
                    // list.
                    onComplete();
                }

                @Override
                public void onReqErr(Throwable e) {
                    // Base error handling runs first, then the view's error, then completion.
                    super.onReqErr(e);
                    mHospitalListView.error(e.toString());
                    onComplete();
                }
            });
        }else{
            responseBodyObservable.subscribe(new SampleObserver<ResponseBody<List<PracticeExperienceSelectHospitalEntity>>>(){

                @Override
                public void onNext(ResponseBody<List<PracticeExperienceSelectHospitalEntity>> responseBody) {
                    if (responseBody == null)
                        return;
                    mHospitalListView.getHospitalInfoSuccess(responseBody.getResult());
                }

                @Override
                public void onError(Throwable e) {
                    // On the quiet path the error text goes to the view with no progress cleanup.
                    mHospitalListView.error(e.toString());
                }
            });
        }
    }
}
