package com.soldenia.common.byh.api;

import com.google.gson.JsonObject;
import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.entity.ExpertItemEntity;
import com.soldenia.common.byh.entity.PageEntity;
import com.soldenia.common.byh.entity.v2.ExpertItemEntityV2;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit service of the expert lists: the v1 queries and the filtered search of the v2 stack.
 */
public interface ExpertApi {

    /**
     * 按医院、科室查询专家
     */
    @GET("/doctor/api/v1/doctordetailinfo/query_by_hospital_department")
    Observable<ResponseBody<List<ExpertItemEntity>>> getExpertByHospitalIdAndDepartment(@Query("keyWord") String keyWord,
                                                                                        @Query("hospitalId") String hospitalId,
                                                                                        @Query("departmentId") String departmentId,
                                                                                        @Query("businessType") int businessType,
                                                                                        @Query("pageIndex") int pageIndex,
                                                                                        @Query("pageSize") int pageSize);

    /**
     * 按城市、科室、职称、服务类型筛选专家
     */
    @GET("/doctor/api/v1/doctordetailinfo/query_by_filter")
    Observable<ResponseBody<List<ExpertItemEntity>>> getFilterExpertList(@Query("cityCode") String cityCode,
                                                                         @Query("keyWord") String keyWord,
                                                                         @Query("departmentCode") String departmentCode,
                                                                         @Query("level") int level,
                                                                         @Query("orderType") String orderType,
                                                                         @Query("businessType") int businessType,
                                                                         @Query("userTypeSpecialist") int userTypeSpecialist,
                                                                         @Query("pageIndex") int pageIndex,
                                                                         @Query("pageSize") int pageSize);

    /**
     * 名家专家筛选. Body: city, secondDept, profession, serviceCode, keyWord, businessType,
     * pageNum, pageSize, sourceType.
     */
    @POST("/cloud/doctorbasedata/doctor/filter/list")
    Observable<ResponseBody<PageEntity<ExpertItemEntityV2>>> getExpertByFilterInfoBH(@Body JsonObject body);
}
