package com.soldenia.common.byh.api;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.entity.VertifyIDCardEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit service of the user checks.
 */
public interface UserApi {

    /**
     * 身份证号与姓名一致性校验
     */
    @GET("/cloud/doctoruser/checkInfo/idCard/verify")
    Observable<ResponseBody<VertifyIDCardEntity>> vertifyUserIdCard(@Query("idNo") String idNo,
                                                                    @Query("name") String name);
}
