package com.soldenia.common.byh.api;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.entity.DataArrayEntity;
import com.soldenia.common.byh.entity.v2.PatientRelationEntityV2;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;

/**
 * Retrofit service of the shared dictionaries.
 */
public interface GlobalApi {

    //与患者的关系（签字人）
    @GET("/sysinfo/api/v1/dict/patient_relationship")
    Observable<ResponseBody<DataArrayEntity>> getPatientRelationShipList();

    //与患者的关系（签字人），v2
    @GET("/cloud/doctorbasedata/dictionary/patient_relation")
    Observable<ResponseBody<List<PatientRelationEntityV2>>> getPatientRelationEntityV2();
}
