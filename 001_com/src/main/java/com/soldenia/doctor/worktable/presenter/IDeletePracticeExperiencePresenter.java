/*
 * Declares a delete call keyed by an integer id, with a dialog flag.
 */
package com.soldenia.doctor.worktable.presenter;

public interface IDeletePracticeExperiencePresenter {

    void deleteGetPracticeExperience(int id, boolean isDialog);
}
