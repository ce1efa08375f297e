/*
 * Supplies live-call data to the presenter as RxJava Observables. getUserSign and complexStream
 * send requests through the ILiveApi client from createApi2 and pass them through
 * SchedulesSwitch.applySchedulers. getNativeUserSign makes no request; it wraps the signature
 * cached in the login data as a successful response.
 */
package com.soldenia.doctor.live.module.impl;

import android.content.Context;

import com.google.gson.JsonObject;
import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.base.mvp.BaseModel;
import com.soldenia.common.byh.api.ILiveApi;
import com.soldenia.common.byh.entity.LiveResponseEntity;
import com.soldenia.common.byh.entity.TencentLiveLoginResultEntity;
import com.soldenia.common.byh.entity.response.LoginSuccess;
import com.soldenia.common.byh.module.ILiveModule;
import com.soldenia.common.byh.util.VertifyDataUtil;
import com.soldenia.common.util.SchedulesSwitch;

import io.reactivex.Observable;

public class LiveModule extends BaseModel implements ILiveModule {

    public Observable<ResponseBody<LiveResponseEntity>> getUserSign(int busiCode,long treatmentId) {
        return ((ILiveApi) createApi2(ILiveApi.class))
                .getUserSign(busiCode,treatmentId)
                .compose(SchedulesSwitch.applySchedulers());
    }

    @Override
    public Observable<ResponseBody<LiveResponseEntity>> getNativeUserSign(Context context,String groupId, String identifier) {
        // Observable.create runs this body only when someone subscribes, so the cached login data
        // is read at that moment, and with no scheduler applied it runs on the subscribing thread.
        return Observable.create(e->{
            ResponseBody<LiveResponseEntity> responseBody = new ResponseBody<>();
            LiveResponseEntity liveResponseEntity = new LiveResponseEntity();
            // The signature and the identifier both come from the SDK login block; the identifier
            // argument is not read, and only groupId is echoed back.
            LoginSuccess.SdkLoginBean sdkLogin = VertifyDataUtil.getInstance(context).getLoginData().getSdkLogin();
            String sign = sdkLogin.getSig();
            liveResponseEntity.setUserSig(sign);
            liveResponseEntity.setGroupId(groupId);
            liveResponseEntity.setIdentifier(sdkLogin.getThirdSdkAccount());
            responseBody.setResult(liveResponseEntity);
            // Code 200 and a success message are set so the presenter's success filter lets the
            // result through; the emitter sends this one item and never calls onComplete.
            responseBody.setCode("200");
            responseBody.setMsg("成功");
            e.onNext(responseBody);
        });
    }

    public Observable<TencentLiveLoginResultEntity> loginTencentLive(String userId, String userSign) {
        TencentLiveLoginResultEntity tencentLiveLoginResultEntity = new TencentLiveLoginResultEntity();
        return null;
    }

    @Override
    public Observable<ResponseBody>  complexStream(long busiCode , String treatmentId) {

        // Request body: busiCode as a number, treatmentId as the given string, and a fixed
        // productCode.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("busiCode",busiCode);
        jsonObject.addProperty("treatmentId",treatmentId);
        jsonObject.addProperty("productCode","BYH_VIDEO");

        return ((ILiveApi) createApi2(ILiveApi.class))
                .complexStream(jsonObject)
                .compose(SchedulesSwitch.applySchedulers());
    }

}
