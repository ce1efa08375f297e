package com.soldenia.doctor.worktable.view;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.base.mvp.IBaseView;

/**
 * Receives the result of saving a practice experience (SavePracticeExperiencePresenter).
 */
public interface ISavePracticeExperienceView extends IBaseView {
    void savePracticeExperienceInfoSuccess(ResponseBody responseBody);
}
