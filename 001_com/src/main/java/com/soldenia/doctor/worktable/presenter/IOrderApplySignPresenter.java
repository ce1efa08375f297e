/*
 * Declares a sign upload keyed by gaId, file URL and file ID, plus getShareUrl.
 */
package com.soldenia.doctor.worktable.presenter;

public interface IOrderApplySignPresenter {
    void uploadSign(String gaId, String fileUrl, String fileID);

    void getShareUrl();
}
