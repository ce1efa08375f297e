package com.soldenia.common.byh.api.v2;

import com.google.gson.JsonObject;
import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.entity.PageEntity;
import com.soldenia.common.byh.entity.v2.ExpertItemEntityV2;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit service of the consultation experts of a hospital; ClcOutDeptApi has the remote-clinic
 * twin under .../doctor/clc/list.
 */
public interface ExpertApi {

    /**
     * 获取医院下所有科室的医生/指定科室的医生. Body: deptId, hospitalId, keyWord, pageNum, pageSize,
     * serviceCode, sourceType.
     */
    @POST("/cloud/doctorbasedata/doctor/list")
    Observable<ResponseBody<PageEntity<ExpertItemEntityV2>>> getExpertByHospitalIdAndDepartment(@Body JsonObject body);
}
