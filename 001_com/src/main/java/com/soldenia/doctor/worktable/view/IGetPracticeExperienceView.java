/*
 * Callback interface through which the doctor's practice experiences arrive as one list, alongside
 * the members it inherits from IBaseView.
 */
package com.soldenia.doctor.worktable.view;

import com.soldenia.common.base.mvp.IBaseView;
import com.soldenia.doctor.worktable.entity.PracticeExperienceInfoEntity;

import java.util.List;

/**
 * Receives the doctor's practice experiences (GetPracticeExperiencePresenter).
 */
public interface IGetPracticeExperienceView extends IBaseView {
    void getPracticeExperienceInfoSuccess(List<PracticeExperienceInfoEntity> experiences);
}
