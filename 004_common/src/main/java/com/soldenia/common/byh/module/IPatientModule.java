package com.soldenia.common.byh.module;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.entity.PatientEntity;
import com.soldenia.common.byh.entity.PatientSaveSuccessEntity;
import com.soldenia.common.byh.entity.v2.PatientEntityV2;

import io.reactivex.Observable;

/**
 * Saving the patients a doctor adds.
 */
public interface IPatientModule {

    Observable<ResponseBody<PatientSaveSuccessEntity>> savePatientInfo(PatientEntity patientEntity);

    /** Answers the new patient's id. */
    Observable<ResponseBody<String>> savePatientInfoV2(PatientEntityV2 patientEntityV2);
}
