/*
 * Declares one save call that takes a SavePracticeExperiencelEntity and a flag for showing a
 * dialog.
 */
package com.soldenia.doctor.worktable.presenter;

import com.soldenia.doctor.worktable.entity.SavePracticeExperiencelEntity;

public interface ISavePracticeExperiencePresenter {

    void savePracticeExperience(SavePracticeExperiencelEntity entity, boolean isDialog);
}
