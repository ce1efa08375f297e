/*
 * Declares a hospital-list search by name, with a dialog flag.
 */
package com.soldenia.doctor.worktable.presenter;

public interface IPracticeExperienceSelectHospitalPresenter {

    void getHospitalList(String name, boolean isDialog);
}
