/*
 * Declares one upload that takes a patientSign string and a sign path.
 */
package com.soldenia.doctor.worktable.presenter;

public interface IUploadpatientSignPresenter {
    void uploadPatientSignImage(String patientSign, String signPath);
}
