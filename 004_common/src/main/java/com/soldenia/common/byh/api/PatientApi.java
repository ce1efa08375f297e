package com.soldenia.common.byh.api;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.entity.PatientEntity;
import com.soldenia.common.byh.entity.PatientSaveSuccessEntity;
import com.soldenia.common.byh.entity.v2.PatientEntityV2;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit service of the patients a doctor adds.
 */
public interface PatientApi {

    //保存患者信息，返回保存后的患者
    @POST("/patient/api/v1/patient/save")
    Observable<ResponseBody<PatientSaveSuccessEntity>> savePatientInfo(@Body PatientEntity patient);

    //保存患者信息（v2），返回新患者的id
    @POST("/cloud/patient/api/v1/patient/save")
    Observable<ResponseBody<String>> savePatientInfoV2(@Body PatientEntityV2 patient);
}
