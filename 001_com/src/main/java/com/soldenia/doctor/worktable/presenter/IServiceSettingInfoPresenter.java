/*
 * Declares one no-argument request for service hospital information.
 */
package com.soldenia.doctor.worktable.presenter;

public interface IServiceSettingInfoPresenter {
    void sendRequestServiceHospitalInfo();
}
