/*
 * Declares one unfiltered fetch whose only argument is a dialog flag.
 */
package com.soldenia.doctor.worktable.presenter;

public interface IGetPracticeExperiencePresenter {

    void getGetPracticeExperience(boolean isDialog);
}
