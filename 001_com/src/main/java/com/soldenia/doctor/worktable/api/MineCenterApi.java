/*
 * Declares Retrofit endpoints for a doctor's education records and a province and city dictionary
 * lookup, each returning an RxJava Observable of the shared ResponseBody wrapper. Records are
 * listed by doctorId, saved or updated through one path and deleted by record id, and schools are
 * searched by requestParam.
 */
package com.soldenia.doctor.worktable.api;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.doctor.worktable.entity.EduSubInfoBody;
import com.soldenia.doctor.worktable.entity.EducationInfoBody;
import com.soldenia.doctor.worktable.entity.SchoolEntity;
import com.soldenia.doctor.worktable.entity.v2.HosChildEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MineCenterApi {

    @GET("/cloud/doctoruser/doctordetailinfo/getschool")
     Observable<ResponseBody<List<SchoolEntity>>> reqGetSchool(@Query("requestParam") String requestParam);

    /**
     * reqSaveEducationInfo and reqUpdateEducationInfo post to the same path and differ only in the
     * body they serialize. The update uses EduSubInfoBody, the type that reqGetEducationInfo
     * returns in its list.
     */
    @POST("/cloud/doctoruser/doctordetailinfo/saveschool_message")
     Observable<ResponseBody> reqSaveEducationInfo(@Body EducationInfoBody body);

    @POST("/cloud/doctoruser/doctordetailinfo/saveschool_message")
     Observable<ResponseBody> reqUpdateEducationInfo(@Body EduSubInfoBody body);

    @POST("/cloud/doctoruser/doctordetailinfo/deleteschool_relation")
     Observable<ResponseBody> reqDeleteEduInfo(@Query("id") String id);

    @GET("/cloud/doctoruser/doctordetailinfo/getschool_message")
     Observable<ResponseBody<List<EduSubInfoBody>>> reqGetEducationInfo(@Query("doctorId") String doctorId);

    /**
     * 获取省市信息
     * @return
     */
    @POST("/cloud/doctorbasedata/doctor/query/dictionaryByParentCode")
    Observable<ResponseBody<List<HosChildEntity>>> dictionaryByParentCode(@Query("doctorId") String doctorId,
                                                                          @Query("parentCode") String parentCode);

}
