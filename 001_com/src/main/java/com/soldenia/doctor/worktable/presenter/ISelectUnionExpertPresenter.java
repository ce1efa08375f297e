/*
 * Declares one department-list lookup keyed by a string hospital id.
 */
package com.soldenia.doctor.worktable.presenter;

public interface ISelectUnionExpertPresenter {
    //根据hid获取科室列表
    void getHospitalDepartmentList(String hospitalId);

}
