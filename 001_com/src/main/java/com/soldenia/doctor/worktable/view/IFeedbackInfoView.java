package com.soldenia.doctor.worktable.view;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.base.mvp.IBaseView;

/**
 * Receives the result of sending feedback (FeedbackInfoPresenter).
 */
public interface IFeedbackInfoView extends IBaseView {
    void getFeedbackInfo(ResponseBody responseBody);
}
