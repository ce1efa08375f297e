/*
 * Forwards a doctor-entered patient record to PatientApi, through one factory per API version, and
 * returns the save call's Observable with the scheduler switch applied.
 */
package com.soldenia.common.byh.module.impl;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.base.mvp.BaseModel;
import com.soldenia.common.byh.api.PatientApi;
import com.soldenia.common.byh.entity.PatientEntity;
import com.soldenia.common.byh.entity.PatientSaveSuccessEntity;
import com.soldenia.common.byh.entity.v2.PatientEntityV2;
import com.soldenia.common.byh.module.IPatientModule;
import com.soldenia.common.util.SchedulesSwitch;

import io.reactivex.Observable;

/**
 * Saves the patients a doctor adds (PatientApi); answers come on the main thread.
 */
public class PatientModule extends BaseModel implements IPatientModule {

    @Override
    public Observable<ResponseBody<PatientSaveSuccessEntity>> savePatientInfo(PatientEntity patientEntity) {
        // The v1 save is built with createApi2 and answers with a PatientSaveSuccessEntity; the
        // entity is sent as given.
        return createApi2(PatientApi.class).savePatientInfo(patientEntity)
                .compose(SchedulesSwitch.applySchedulers());
    }

    @Override
    public Observable<ResponseBody<String>> savePatientInfoV2(PatientEntityV2 patientEntityV2) {
        // The V2 save uses the same PatientApi interface, but built by createFitApi, and its
        // result is only a String.
        return createFitApi(PatientApi.class).savePatientInfoV2(patientEntityV2)
                .compose(SchedulesSwitch.applySchedulers());
    }
}
