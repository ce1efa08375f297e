/*
 * Declares a refreshable new-apply list call and a patient-detail lookup by order id.
 */
package com.soldenia.doctor.worktable.presenter;

public interface IPatientNewApplyPresenter {

    void getPatientNewApplyList(boolean isRefresh);

    void getPatientDetail(String orderId, boolean isDialog);
}
