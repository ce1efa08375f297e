/*
 * Declares one person-info fetch that takes a boolean isShowHud argument.
 */
package com.soldenia.doctor.worktable.presenter;

public interface IPersonInfoPresenter {
    void getPersonInfo(boolean isShowHud);
}
