package com.soldenia.common.byh.api;

import com.google.gson.JsonObject;
import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.entity.ExpertInfoEntity;
import com.soldenia.common.byh.entity.PersonInfoBody;
import com.soldenia.common.byh.entity.VertifyIDCardEntity;
import com.soldenia.common.byh.entity.req.ReqWebBody;
import com.soldenia.common.byh.entity.response.LoginSuccess;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit service of the user checks and of the signed-in account's profile.
 */
public interface UserApi {

    /**
     * 身份证号与姓名一致性校验
     */
    @GET("/cloud/doctoruser/checkInfo/idCard/verify")
    Observable<ResponseBody<VertifyIDCardEntity>> vertifyUserIdCard(@Query("idNo") String idNo,
                                                                    @Query("name") String name);

    /**
     * 账号的医生资料与认证状态
     */
    @GET("/cloud/doctoruser/cloudaccount/userinfo")
    Observable<ResponseBody<ExpertInfoEntity>> getDoctorDetailInfo(@Query("accountId") String accountId);

    /**
     * 修改擅长、简介或姓名. Body: accountNo and the fields to change (speciality, profile, displayName).
     */
    @POST("/cloud/doctoruser/cloudaccount/updateuserinfo/basic")
    Observable<ResponseBody> modifyUserInfo(@Body JsonObject body);

    /**
     * 实名认证：修改姓名与身份证号. Body: accountNo, id (the ID-card number), displayName.
     */
    @POST("/cloud/doctoruser/cloudaccount/updateuserinfo/realname")
    Observable<ResponseBody> modifyNameAndIdcard(@Body ReqWebBody body);

    /**
     * 更新资质（提交认证）; answers the login with its new account status.
     */
    @POST("/cloud/doctoruser/cloudaccount/updateuserinfo/qualification")
    Observable<ResponseBody<LoginSuccess>> updatePersonInfo(@Body PersonInfoBody body);
}
