package com.soldenia.common.byh.api;

import com.google.gson.JsonObject;
import com.soldenia.common.base.ResponseBody;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit service of the push messages a doctor received.
 */
public interface PushApi {

    /**
     * 将某业务类型的推送消息标为已读. Body: doctorId, busType.
     */
    @POST("/cloud/push/message/read")
    Observable<ResponseBody> readPushByBusType(@Body JsonObject body);
}
