/*
 * Offers the relationship dictionary two ways: one call wraps it in a DataArrayEntity, the other
 * answers a list of V2 relation entities.
 */
package com.soldenia.common.byh.module;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.entity.DataArrayEntity;
import com.soldenia.common.byh.entity.v2.PatientRelationEntityV2;

import io.reactivex.Observable;

import java.util.List;

/**
 * The shared dictionaries (relationships to the patient).
 */
public interface IGlobalModule {

    Observable<ResponseBody<DataArrayEntity>> getPatientRelationShipList();

    Observable<ResponseBody<List<PatientRelationEntityV2>>> getPatientRelationEntityV2();
}
