package com.soldenia.doctor.worktable.view;

import com.soldenia.common.base.mvp.IBaseView;

/**
 * Uploading a photo of the handwritten report.
 */
public interface IUploadReportWriteView extends IBaseView {
    /** The photo was uploaded. */
    void success();
}
