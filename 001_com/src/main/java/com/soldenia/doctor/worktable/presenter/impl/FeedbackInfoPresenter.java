/*
 * Submits feedback on behalf of the logged-in user and passes the server response to the view. The
 * stored user info is read, its id is written into the caller's FeedbackInfoEntity, and only then
 * is the entity sent through the order module. beShowLoading picks RxProgressObserver or
 * SampleObserver. Both give the response to the view's getFeedbackInfo and send errors as strings
 * to error.
 */
package com.soldenia.doctor.worktable.presenter.impl;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.entity.response.LoginSuccess;
import com.soldenia.common.byh.module.IUserModule;
import com.soldenia.common.byh.module.impl.UserModule;
import com.soldenia.common.rx.SampleObserver;
import com.soldenia.common.widget.RxProgressObserver;
import com.soldenia.doctor.worktable.entity.FeedbackInfoEntity;
import com.soldenia.doctor.worktable.module.IOrderModule;
import com.soldenia.doctor.worktable.module.impl.OrderModule;
import com.soldenia.doctor.worktable.presenter.IFeedbackInfoPresenter;
import com.soldenia.doctor.worktable.view.IFeedbackInfoView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class FeedbackInfoPresenter implements IFeedbackInfoPresenter {
    private IFeedbackInfoView mIFeedbackInfoView;
    private IOrderModule mOrderModule;
    private IUserModule mUserModule;

    public FeedbackInfoPresenter(
            IFeedbackInfoView iFeedbackInfoView) {
        mIFeedbackInfoView = iFeedbackInfoView;

        mOrderModule = new OrderModule();
        mUserModule = new UserModule();
    }

    /**
     * The entity passed in is changed in place: once the user info emits, its user id is the
     * stored login id, whatever it held before.
     */
    @Override
    public void getFeedbackInfo(FeedbackInfoEntity feedbackInfoEntity, boolean beShowLoading) {
        Observable<ResponseBody> responseBodyObservable =
                mUserModule.getNativeUserInfo(mIFeedbackInfoView.injectContext())
                        .doOnNext(new Consumer<LoginSuccess>() {
                            @Override
                            public void accept(LoginSuccess loginSuccess)
                                    throws Exception {
                                // doOnNext runs before flatMap for each emitted login, so the
                                // entity already carries the user id when it is sent. If this step
                                // came after the request, the id the entity held before would be
                                // sent.
                                feedbackInfoEntity
                                        .setUserId(loginSuccess.getId());
                            }
                        })
                        .flatMap(new Function<LoginSuccess, ObservableSource<ResponseBody>>() {
                            @Override
                            public ObservableSource<ResponseBody> apply(LoginSuccess loginSuccess) throws Exception {
                                // The same entity object that was just updated is sent, not a copy
                                // built here.
                                return mOrderModule.getFeedbackInfo(feedbackInfoEntity);
                            }
                        });
        if (beShowLoading) {
            responseBodyObservable.subscribe(new RxProgressObserver<ResponseBody>() {
                @Override
                public void onReqNext(ResponseBody responseBody) {
                    // The raw ResponseBody goes to the view; nothing here inspects its code or
                    // result.
                    mIFeedbackInfoView.getFeedbackInfo(responseBody);
                    onComplete();
                }

                @Override
                public void onReqErr(Throwable e) {
                    // Base error handling comes first, then the view, then the observer is
                    // completed by hand.
                    super.onReqErr(e);
                    mIFeedbackInfoView.error(e.toString());
                    onComplete();
                }
            });
        } else {
            responseBodyObservable.subscribe(new SampleObserver<ResponseBody>() {

                @Override
                public void onNext(ResponseBody responseBody) {
                    mIFeedbackInfoView.getFeedbackInfo(responseBody);
                }

                @Override
                public void onError(Throwable e) {
                    // On the quiet path the view gets the error text and no progress cleanup runs.
                    mIFeedbackInfoView.error(e.toString());
                }
            });
        }
    }
}
