/*
 * Declares one lookup of new-apply details by a string apply id.
 */
package com.soldenia.doctor.worktable.presenter;

public interface INewApplyDetailPresenter {
    void getNewApplyDetail(String applyId);
}
