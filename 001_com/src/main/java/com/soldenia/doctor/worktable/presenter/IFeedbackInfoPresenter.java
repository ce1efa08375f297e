/*
 * Declares one call that takes a FeedbackInfoEntity and a dialog flag.
 */
package com.soldenia.doctor.worktable.presenter;

import com.soldenia.doctor.worktable.entity.FeedbackInfoEntity;

public interface IFeedbackInfoPresenter {

    void getFeedbackInfo(FeedbackInfoEntity entity, boolean dialog);
}
