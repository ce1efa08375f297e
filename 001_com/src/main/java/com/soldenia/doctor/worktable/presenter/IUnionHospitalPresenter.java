/*
 * Declares a refreshable union-hospital list request filtered by name.
 */
package com.soldenia.doctor.worktable.presenter;

public interface IUnionHospitalPresenter {
    void getUnionHospitalList(boolean isRefresh, String name);
}
