package com.soldenia.doctor.worktable.view;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.base.mvp.IBaseView;

/**
 * Receives the result of deleting a practice experience (DeletePracticeExperiencePresenter).
 */
public interface IDeletePracticeExperienceView extends IBaseView {
    void deletePracticeExperienceInfoSuccess(ResponseBody responseBody);
}
