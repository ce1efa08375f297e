package com.soldenia.common.byh.api;

import com.google.gson.JsonObject;
import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.entity.LiveResponseEntity;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit service of the live video consultation.
 */
public interface ILiveApi {

    //获取直播签名
    @GET("/cloud/video/live/user_sign")
    Observable<ResponseBody<LiveResponseEntity>> getUserSign(@Query("busiCode") int busiCode,
                                                              @Query("treatmentId") long treatmentId);

    /**
     * 合流（录制）会诊视频. Body: busiCode, treatmentId, productCode.
     */
    @POST("/cloud/video/live/complex_stream")
    Observable<ResponseBody> complexStream(@Body JsonObject body);
}
