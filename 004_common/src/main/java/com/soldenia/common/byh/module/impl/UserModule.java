/*
 * Serves the signed-in doctor's data from two sources: the locally stored login, read lazily
 * inside an Observable, and server calls on UserApi that each forward their argument and apply the
 * scheduler switch. Only the ID-card check uses createApi2; the other calls use createFitApi.
 */
package com.soldenia.common.byh.module.impl;

import android.content.Context;

import com.google.gson.JsonObject;
import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.base.mvp.BaseModel;
import com.soldenia.common.byh.api.UserApi;
import com.soldenia.common.byh.entity.ExpertInfoEntity;
import com.soldenia.common.byh.entity.PersonInfoBody;
import com.soldenia.common.byh.entity.VertifyIDCardEntity;
import com.soldenia.common.byh.entity.req.ReqWebBody;
import com.soldenia.common.byh.entity.response.LoginSuccess;
import com.soldenia.common.byh.module.IUserModule;
import com.soldenia.common.byh.util.VertifyDataUtil;
import com.soldenia.common.util.SchedulesSwitch;

import io.reactivex.Observable;

/**
 * The signed-in doctor: the login stored by VertifyDataUtil, and the account calls of UserApi
 * (on the io thread, answered on the main thread).
 */
public class UserModule extends BaseModel implements IUserModule {

    /**
     * Reads the stored login when subscribed to, on the subscribing thread: emits it and
     * completes, or fails with IllegalStateException when nobody signed in.
     */
    @Override
    public Observable<LoginSuccess> getNativeUserInfo(Context context) {
        // create defers the read, so each subscription looks at the stored login again and sees a
        // sign-in made after the Observable was built.
        return Observable.create(emitter -> {
            LoginSuccess loginSuccess = VertifyDataUtil.getInstance(context).getLoginData();
            if (loginSuccess == null) {
                // tryOnError drops the error if the subscriber has already disposed, rather than
                // passing it to RxJava's global error handler.
                emitter.tryOnError(new IllegalStateException("未登录，请先登录"));
                // Returning here keeps onNext and onComplete from following the error.
                return;
            }
            emitter.onNext(loginSuccess);
            emitter.onComplete();
        });
    }

    @Override
    public Observable<ResponseBody<VertifyIDCardEntity>> vertifyUserIdCard(String idcardNo, String name) {
        return createApi2(UserApi.class).vertifyUserIdCard(idcardNo, name)
                .compose(SchedulesSwitch.applySchedulers());
    }

    @Override
    public Observable<ResponseBody<ExpertInfoEntity>> getDoctorDetailInfo(String accountId) {
        return createFitApi(UserApi.class).getDoctorDetailInfo(accountId)
                .compose(SchedulesSwitch.applySchedulers());
    }

    @Override
    public Observable<ResponseBody> modifyUserInfo(JsonObject body) {
        // The answer is a raw ResponseBody, so no typed result reaches the caller; the body's
        // fields are whatever the caller built.
        return createFitApi(UserApi.class).modifyUserInfo(body)
                .compose(SchedulesSwitch.applySchedulers());
    }

    @Override
    public Observable<ResponseBody> modifyNameAndIdcard(ReqWebBody body) {
        return createFitApi(UserApi.class).modifyNameAndIdcard(body)
                .compose(SchedulesSwitch.applySchedulers());
    }

    @Override
    public Observable<ResponseBody<LoginSuccess>> updatePersonInfo(PersonInfoBody body) {
        // The answer carries a LoginSuccess, but this method does not store it through
        // VertifyDataUtil.
        return createFitApi(UserApi.class).updatePersonInfo(body)
                .compose(SchedulesSwitch.applySchedulers());
    }
}
