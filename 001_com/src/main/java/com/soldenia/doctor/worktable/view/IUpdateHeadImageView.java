package com.soldenia.doctor.worktable.view;

import com.soldenia.common.base.ResponseBody;

/**
 * Receives the result of storing the new head portrait URL (UpdateHeadImagePresenter).
 */
public interface IUpdateHeadImageView {
    void updateHeadImageOk(ResponseBody responseBody);
}
