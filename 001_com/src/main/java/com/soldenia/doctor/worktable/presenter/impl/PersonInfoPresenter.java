/*
 * Loads the signed-in doctor's profile. The locally stored user gives an id, and the order
 * module's doctor-details query for that id yields the PersonInfoBody passed to the view.
 * isShowLoading picks the observer, RxProgressObserver when true and SampleObserver when false.
 * Both branches deliver the result the same way and report errors as the exception's toString.
 */
package com.soldenia.doctor.worktable.presenter.impl;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.entity.PersonInfoBody;
import com.soldenia.common.byh.entity.response.LoginSuccess;
import com.soldenia.common.byh.module.IUserModule;
import com.soldenia.common.byh.module.impl.UserModule;
import com.soldenia.common.rx.SampleObserver;
import com.soldenia.common.widget.RxProgressObserver;
import com.soldenia.doctor.worktable.module.IOrderModule;
import com.soldenia.doctor.worktable.module.impl.OrderModule;
import com.soldenia.doctor.worktable.presenter.IPersonInfoPresenter;
import com.soldenia.doctor.worktable.view.IPersonInfoView;

import io.reactivex.Observable;

public class PersonInfoPresenter implements IPersonInfoPresenter {

    private IPersonInfoView mPersonInfoView;

    private IOrderModule mOrderModule;

    private IUserModule mUserModule;

    public PersonInfoPresenter(IPersonInfoView personInfoView) {
        this.mPersonInfoView = personInfoView;
        this.mOrderModule = new OrderModule();
        this.mUserModule = new UserModule();
    }


    @Override
    public void getPersonInfo(boolean isShowLoading) {
        // The chain is built once and then subscribed in exactly one of the two branches below.
        Observable<ResponseBody<PersonInfoBody>> observable = mUserModule
                .getNativeUserInfo(mPersonInfoView.injectContext())
                .flatMap(response -> {
                    LoginSuccess loginSuccess = (LoginSuccess) response;
                    return mOrderModule.getQueryDoctorDetailsInfo(loginSuccess.getId());
                });
        if(isShowLoading){
            observable.subscribe(new RxProgressObserver<ResponseBody<PersonInfoBody>>() {
                @Override
                public void onReqNext(ResponseBody<PersonInfoBody> personInfoBodyResponseBody) {
                    // The response code is not examined; whatever getResult returns goes to the
                    // view.
                    mPersonInfoView.getPersonInfo(personInfoBodyResponseBody.getResult());
                    onComplete();
                }

                @Override
                public void onReqErr(Throwable e) {
                    // The parent handler runs first, then the view shows the error, then
                    // onComplete is called as in the success path.
                    super.onReqErr(e);
                    mPersonInfoView.error(e.toString());
                    onComplete();
                }
            });
        }else {
            observable.subscribe(new SampleObserver<ResponseBody<PersonInfoBody>>() {
                @Override
                public void onNext(ResponseBody<PersonInfoBody> personInfoBodyResponseBody) {
                    mPersonInfoView.getPersonInfo(personInfoBodyResponseBody.getResult());
                }

                @Override
                public void onError(Throwable e) {
                    // Only the view reports the error here; no parent onError is called.
                    mPersonInfoView.error(e.toString());
                }
            });
        }
    }
}
