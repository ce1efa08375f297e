/*
 * Declares a refreshable hospital-list request filtered by province and city codes.
 */
package com.soldenia.doctor.worktable.presenter;

public interface ISampleHospitalListPresenter {
    //获取合作医院列表
    void getHospitalList(boolean isRefresh, String provinceCode, String cityCode);
}
