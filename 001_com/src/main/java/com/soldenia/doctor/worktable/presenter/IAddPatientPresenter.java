/*
 * Declares two ways to save a patient entity: savePatient and savePatientV2.
 */
package com.soldenia.doctor.worktable.presenter;

import com.soldenia.common.byh.entity.PatientEntity;

public interface IAddPatientPresenter {
    void savePatient(PatientEntity patientEntity);

    void savePatientV2(PatientEntity patientEntity);
}
