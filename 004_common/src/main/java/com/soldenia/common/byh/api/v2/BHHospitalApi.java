package com.soldenia.common.byh.api.v2;

import com.google.gson.JsonObject;
import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.entity.PageEntity;
import com.soldenia.common.byh.entity.UnionHospitalEntity;
import com.soldenia.common.byh.entity.v2.HospitalDepEntityV2;
import com.soldenia.common.byh.entity.v2.HospitalDepsmallEntityV2;
import com.soldenia.common.byh.entity.v2.HospitalEntityV2;
import com.soldenia.common.byh.entity.v2.OneDepEntityV2;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit service of hospitals (organs) and departments of the v2 stack.
 */
public interface BHHospitalApi {

    //标准科室（一级科室及其二级科室）
    @GET("/cloud/doctorbasedata/standarddepartment/list")
    Observable<ResponseBody<List<OneDepEntityV2>>> getStandardDepartmentList();

    /**
     * 按地区查询医院. Body: area, pageNum, pageSize, searchParam.
     */
    @POST("/cloud/doctorbasedata/organ/list")
    Observable<ResponseBody<PageEntity<HospitalEntityV2>>> getHospitalListByAreaCode(@Body JsonObject body);

    /**
     * 医院的全部科室（按科室分组）. Body: organId; openCode is the hospital's app code.
     */
    @POST("/cloud/doctorbasedata/organ/department/all")
    Observable<ResponseBody<List<HospitalDepEntityV2>>> getHospitalAllDepartmentList(@Body JsonObject body,
                                                                                      @Query("openCode") String openCode);

    /**
     * 医院的科室. Body: organId.
     */
    @POST("/cloud/doctorbasedata/organ/department/list")
    Observable<ResponseBody<List<HospitalDepsmallEntityV2>>> getHospitalSmallDepartmentList(@Body JsonObject body);

    /**
     * 医联体医院. Body: hospitalId, keyWord, pageNum, pageSize.
     */
    @POST("/cloud/doctorbasedata/organ/union/list")
    Observable<ResponseBody<List<UnionHospitalEntity>>> getUnionHospitalList(@Body JsonObject body);
}
