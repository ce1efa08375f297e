/*
 * Declares one department-list fetch whose only argument is a dialog flag.
 */
package com.soldenia.doctor.worktable.presenter;

public interface IStandardSecondDepartmentListPresenter {
    void getStandardSecondDepartmentList(boolean isShowDialog);
}
