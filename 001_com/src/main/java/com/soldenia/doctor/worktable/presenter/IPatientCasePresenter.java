/*
 * Declares one patient-case request keyed by a string patient id.
 */
package com.soldenia.doctor.worktable.presenter;

public interface IPatientCasePresenter {
    void requestPatientCase(String patientId);
}
